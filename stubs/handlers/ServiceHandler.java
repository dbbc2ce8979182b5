// Stand-in for an unidentified library value that a merged helper holds (renamed handlers.ServiceHandler; no job reaches it).
package handlers;

public class ServiceHandler {
}
