// Stand-in for a library renderer-creation request (unidentified; renamed input.Request).
package input;

public class Request {
}
