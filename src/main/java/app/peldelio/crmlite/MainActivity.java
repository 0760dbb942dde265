/*
 * Main Android activity; inherits all behavior from Capacitor's BridgeActivity, adding none.
 */
package app.peldelio.crmlite;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
