/*
 * Checks that constructing the time-difference function registers it in the given registry. It
 * also checks that the function returns a signed hours:minutes:seconds string, and that unknown
 * names and unreadable dates fail.
 */
package SelveTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class FunctionsTest
{
    @Test
    public void timeDiffIsFoundByNameAndGivesTheSignedDifference() throws Exception {
        final FunctionRegistry registry = new FunctionRegistry();
        // The constructor registers the function with the registry passed in, so the new object
        // does not need to be kept.
        new TimeDiffFunction(registry);
        final SqlFunction function = registry.getFunction("timediff");
        // The first argument minus the second sets the sign, so a later first value gives a plus.
        assertEquals("+01:02:05", function.evaluate(new FunctionContext(), new Object[] { "2024-01-01 11:02:05", "2024-01-01 10:00:00" }));
        assertEquals("-01:02:05", function.evaluate(new FunctionContext(), new Object[] { "2024-01-01 10:00:00", "2024-01-01 11:02:05" }));
        // Hours are not capped at 24: a thirty-day gap gives 720.
        assertEquals("+720:00:00", function.evaluate(new FunctionContext(), new Object[] { "2024-01-31 00:00:00", "2024-01-01 00:00:00" }));
        // A parsed date-time value can be mixed with a string argument.
        assertEquals("-00:00:10", function.evaluate(new FunctionContext(), new Object[] { "2024-01-01 10:00:00", DateTimeValue.parse("2024-01-01T10:00:10") }));
    }

    @Test
    public void unknownNamesAndUnreadableDatesFail() {
        final FunctionRegistry registry = new FunctionRegistry();
        final SqlFunction function = new TimeDiffFunction(registry);
        assertNull(registry.getFunction("DATEDIFF"));
        // Text that cannot be read as a date raises DriverException, and its message quotes that
        // text.
        final DriverException e = assertThrows(DriverException.class, () -> function.evaluate(new FunctionContext(), new Object[] { "yesterday", "2024-01-01" }));
        assertEquals("Cannot read 'yesterday' as a date-time.", e.getMessage());
    }
}
