/*
 * Provides one shared signal handler whose handle method ignores every signal it receives.
 */
package signal;

import sun.misc.Signal;
import sun.misc.SignalHandler;

public final class SignalTrap implements SignalHandler {

    static public final SignalTrap instance = new SignalTrap();

    @Override
    public void handle(Signal signal) {
    }
}
