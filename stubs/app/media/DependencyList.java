// Stand-in for an outlined library list of dependency entries (renamed app.media.DependencyList; unclear library, no job reaches it).
package app.media;

import java.util.ArrayList;

public final class DependencyList extends ArrayList<Object> {
}
