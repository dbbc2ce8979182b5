// Stand-in for an unidentified library value that a merged helper holds (renamed services.ServiceEntry; no job reaches it).
package services;

public class ServiceEntry {
}
