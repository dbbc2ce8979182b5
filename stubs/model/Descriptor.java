// Stand-in for a Media3 format descriptor (renamed model.Descriptor).
package model;

public class Descriptor {
}
