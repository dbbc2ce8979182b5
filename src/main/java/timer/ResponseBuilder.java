package timer;

/**
 * Receiver of the SleepTimerAction references 0 and 1: something whose state is rebuilt on
 * refresh().
 */
public interface ResponseBuilder {
    void refresh();
}
