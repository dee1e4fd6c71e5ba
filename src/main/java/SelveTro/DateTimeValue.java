/*
 * Wraps a ZonedDateTime built from text or from the current instant. addDays shifts it in place,
 * and toUnixTime and toDate read it out as epoch seconds or as a java.util.Date.
 */
package SelveTro;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeParseException;
import java.util.Date;

/**
 * A point in time, read from "2024-01-01", "2024-01-01 10:00:00" or "2024-01-01T10:00:00".
 */
public class DateTimeValue
{
    /**
     * The field is not final because addDays replaces it, so every holder of a shared instance
     * sees the shift.
     */
    private ZonedDateTime value;

    private DateTimeValue(final ZonedDateTime value) {
        this.value = value;
    }

    public static DateTimeValue now() {
        // Uses UTC, the same zone parse uses by default.
        return new DateTimeValue(ZonedDateTime.now(ZoneOffset.UTC));
    }

    /**
     * Reads the text in UTC; a date alone is its midnight.
     */
    public static DateTimeValue parse(final String text) throws DriverException {
        return parseDate(text, false, true);
    }

    /**
     * localTime reads the text in this machine's time zone instead of UTC; dateOnlyAllowed lets a
     * date without a time stand for its midnight.
     */
    public static DateTimeValue parseDate(final String text, final boolean localTime, final boolean dateOnlyAllowed) throws DriverException {
        final ZoneId zone = localTime ? ZoneId.systemDefault() : ZoneOffset.UTC;
        try {
            // Replacing the first space with T lets the ISO parser read both the space and T
            // forms. Text with an offset or zone fails here, since LocalDateTime accepts neither.
            // Null text throws a NullPointerException that is not caught.
            return new DateTimeValue(LocalDateTime.parse(text.replaceFirst(" ", "T")).atZone(zone));
        }
        catch (final DateTimeParseException e) {
            // A date alone fails the first parse and is retried as a LocalDate at the start of the
            // day in the chosen zone. When dateOnlyAllowed is false, the text goes straight to the
            // error.
            if (dateOnlyAllowed) {
                try {
                    return new DateTimeValue(LocalDate.parse(text).atStartOfDay(zone));
                }
                catch (final DateTimeParseException e2) {
                    // falls through to the error below
                }
            }
            throw new QueryException("Cannot read '" + text + "' as a date-time.");
        }
    }

    public void addDays(final int days) {
        // plusDays works on the local date and time, so the wall-clock time is kept across an
        // offset change in a zone with daylight saving. Negative days move back.
        this.value = this.value.plusDays(days);
    }

    public long toUnixTime() {
        // Returns whole seconds since the epoch; any fraction of a second is dropped.
        return this.value.toEpochSecond();
    }

    public Date toDate() {
        return Date.from(this.value.toInstant());
    }
}
