// Stand-in for an interface of the renamed kotlin package e9 whose members all have defaults (its origin is unidentified; DlnaNoOpCallback implements it and nothing calls it).
package e9;

public interface a_2 {
}
