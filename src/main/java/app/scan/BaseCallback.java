/*
 * Abstract base for result listeners that adds no members of its own.
 */
package app.scan;

import lantano.ResultListener;

public abstract class BaseCallback implements ResultListener {
}
