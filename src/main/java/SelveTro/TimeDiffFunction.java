package SelveTro;

/**
 * SQL function TIMEDIFF: the signed difference between two date-times, formatted as [+-]HH:MM:SS
 * (more hour digits from 100 hours on).
 */
class TimeDiffFunction extends ScalarFunction
{
    public TimeDiffFunction(final FunctionRegistry columnSource) {
        super(columnSource, "TIMEDIFF", 12, 2, 2);
    }
    
    @Override
    public Object evaluate(final FunctionContext functionContext, final Object[] array) throws Exception {
        final Object start = null;
        DateTimeValue value;
        if (array[0] instanceof String) {
            value = DateTimeValue.parse((String)array[0]);
        }
        else {
            value = (DateTimeValue)array[0];
        }
        final Object end = null;
        DateTimeValue value2;
        if (array[1] instanceof String) {
            value2 = DateTimeValue.parse((String)array[1]);
        }
        else {
            value2 = (DateTimeValue)array[1];
        }
        // difference in seconds, written as [+-]HH:MM:SS
        final int n = (int)((value.toDate().getTime() - value2.toDate().getTime()) / 1000);
        // This is a template with every digit preset to '0'. Adding a digit's value to '0' gives
        // that digit's character, so a tens digit only needs writing when it is 10 or more.
        // Example: 3725 s gives 1 h, 2 min, 5 s, which becomes "+01:02:05".
        final char[] array2 = { '+', '0', '0', ':', '0', '0', ':', '0', '0' };
        int n2;
        if (n < 0) {
            array2[0] = '-';
            n2 = -n;
        }
        else {
            n2 = n;
        }
        // Seconds part, 0-59.
        final int n3 = n2 % 60;
        array2[8] += (char)(n3 % 10);
        if (n3 >= 10) {
            array2[7] += (char)(n3 / 10);
        }
        // Total minutes. This splits into whole hours and the remaining 0-59 minutes.
        final int n4 = n2 / 60;
        final int n5 = n4 / 60;
        final int n6 = n4 % 60;
        array2[5] += (char)(n6 % 10);
        if (n6 >= 10) {
            array2[4] += (char)(n6 / 10);
        }
        array2[2] += (char)(n5 % 10);
        if (n5 >= 10) {
            array2[1] += (char)(n5 / 10 % 10);
        }
        // From 100 hours on, the hundreds and up go in front of the two hour digits.
        return new String(array2, 0, 1) + (n5 >= 100 ? String.valueOf(n5 / 100) : "") + new String(array2, 1, 8);
    }
}
