/*
 * The Dart side's constraints; Conversions.toConstraints copies this charging flag into
 * WorkConstraints.
 */
package workmessages;

public class ConstraintsMessage {

    public boolean requiresCharging;
}
