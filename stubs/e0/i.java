// Stand-in for an unidentified library state source (renamed e0.i), the source of MultiRoleHolder kind 10.
package e0;

public interface i {
}
