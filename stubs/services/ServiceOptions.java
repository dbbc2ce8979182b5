// Stand-in for an unidentified library value that a merged helper holds (renamed services.ServiceOptions; no job reaches it).
package services;

public class ServiceOptions {
}
