package SelveTro;

/**
 * SQL function TIMEDIFF: the signed difference between two date-times, formatted as [+-]HH:MM:SS
 * (more hour digits from 100 hours on).
 */
class TimeDiffFunction extends ScalarFunction
{
    public TimeDiffFunction(final FunctionRegistry registry) {
        super(registry, "TIMEDIFF", 12, 2, 2);
    }
    
    @Override
    public Object evaluate(final FunctionContext functionContext, final Object[] args) throws Exception {
        DateTimeValue firstTime;
        if (args[0] instanceof String) {
            firstTime = DateTimeValue.parse((String)args[0]);
        }
        else {
            firstTime = (DateTimeValue)args[0];
        }
        DateTimeValue secondTime;
        if (args[1] instanceof String) {
            secondTime = DateTimeValue.parse((String)args[1]);
        }
        else {
            secondTime = (DateTimeValue)args[1];
        }
        // difference in seconds, written as [+-]HH:MM:SS
        final int difference = (int)((firstTime.toDate().getTime() - secondTime.toDate().getTime()) / 1000);
        // This is a template with every digit preset to '0'. Adding a digit's value to '0' gives
        // that digit's character, so a tens digit only needs writing when it is 10 or more.
        // Example: 3725 s gives 1 h, 2 min, 5 s, which becomes "+01:02:05".
        final char[] text = { '+', '0', '0', ':', '0', '0', ':', '0', '0' };
        int totalSeconds;
        if (difference < 0) {
            text[0] = '-';
            totalSeconds = -difference;
        }
        else {
            totalSeconds = difference;
        }
        // Seconds part, 0-59.
        final int seconds = totalSeconds % 60;
        text[8] += seconds % 10;
        if (seconds >= 10) {
            text[7] += seconds / 10;
        }
        // Total minutes. This splits into whole hours and the remaining 0-59 minutes.
        final int totalMinutes = totalSeconds / 60;
        final int hours = totalMinutes / 60;
        final int minutes = totalMinutes % 60;
        text[5] += minutes % 10;
        if (minutes >= 10) {
            text[4] += minutes / 10;
        }
        text[2] += hours % 10;
        if (hours >= 10) {
            text[1] += hours / 10 % 10;
        }
        // From 100 hours on, the hundreds and up go in front of the two hour digits.
        return new String(text, 0, 1) + (hours >= 100 ? String.valueOf(hours / 100) : "") + new String(text, 1, 8);
    }
}
