/*
 * Maps dates onto Messjahr years, whose boundaries lie on the starts of fixed day periods near the
 * turn of the year rather than on the first of January. periodenTag counts whole days from a basis
 * picked by getBasis among three fixed start dates and rounds them to a period of the given
 * length. getBeginn uses it to place the start of a Messjahr, and getDates pairs that start with
 * the next one. getMessjahr works the other way, shifting dates near the year end before taking
 * their year. Every calculation reads the public, non-final messjahrZyklus when it is called.
 */
package xcnf.basicPackage;

import java.util.Calendar;
import java.util.Date;

import xcnf.columnPackage.ColumnDescDate;

public class Messjahr {

    // Referenzzeitpunkt mit der Zählweise der Tage seit 1.1.1970
    static final Date REFERENZ_BEGINN_1970;

    // Messjahr 1900 ... 2006
    static final Date MESSJAHR_BEGINN_1900;

    // Messjahr 2007
    static final Date MESSJAHR_BEGINN_2007;

    // Messjahr 2012
    static final Date MESSJAHR_BEGINN_2012;

    static {
        // Uses the default time zone, so each constant is local midnight of its day.
        Calendar cal = Calendar.getInstance();
        cal.set(1970, 0, 1, 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        REFERENZ_BEGINN_1970 = cal.getTime();

        // The same Calendar is reused; each set overwrites the date and clock fields, and
        // milliseconds are reset every time.
        cal.set(1900, 0, 1, 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        MESSJAHR_BEGINN_1900 = cal.getTime();

        cal.set(2007, 0, 1, 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        MESSJAHR_BEGINN_2007 = cal.getTime();

        // Unlike the other constants, this one uses day 2 of January.
        cal.set(2012, 0, 2, 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        MESSJAHR_BEGINN_2012 = cal.getTime();
    }

    protected static final ColumnDescDate cd = new ColumnDescDate();
    /**
     * 24 * 60 * 60 * 1000 is 86,400,000, computed in int arithmetic; it fits before widening to
     * long.
     */
    public static long millisPerDay = 24 * 60 * 60 * 1000;
    public static long millisPerHour = 60 * 60 * 1000;

    /**
     * With 14, the derived bounds are: periodUpperBound (14 - 1) / 2 = 6, periodLowerBound 31 - 6
     * = 25, and halfPeriod (14 + 1) / 2 = 7.
     */
    public static int messjahrZyklus = 14;

    /**
     * The second element, the start of the following Messjahr, marks the end of this one.
     */
    public static Date[] getDates(int messjahr) {
        return new Date[]{getBeginn(messjahr), getBeginn(messjahr + 1)};
    }

    private static Date getBeginn(int messjahr) {
        // The three fixed years return their constants directly; all other years are derived from
        // the period grid.
        if (messjahr == 1900) {
            return MESSJAHR_BEGINN_1900;
        }
        else if (messjahr == 2007) {
            return MESSJAHR_BEGINN_2007;
        }
        else if (messjahr == 2012) {
            return MESSJAHR_BEGINN_2012;
        }
        else {
            String fd = "1.1." + messjahr;
            Date fDate = (Date)cd.loadInitialValue(fd);
            // The period start at or before the first of January, which lies at most
            // messjahrZyklus - 1 days earlier.
            Date pfDate = periodenTag(fDate, true, messjahrZyklus);

            Calendar cal = Calendar.getInstance();
            cal.setTime(pfDate);
            int year = cal.get(Calendar.YEAR);

            Date result;
            // A period start that falls in the previous December is kept only if it lies on day 25
            // or later with cycle 14. For example, a start on day 20 of December is too early, so
            // the next period start, 14 days later, is used. The result is a boundary close to the
            // new year.
            if (year < messjahr) {
                int day = cal.get(Calendar.DAY_OF_MONTH);
                if (day >= (31 - ((messjahrZyklus - 1) / 2))) {
                    result = pfDate;
                }
                else {
                    result = periodenTag(fDate, false, messjahrZyklus);
                }
            }
            else {
                result = pfDate;
            }
            return result;
        }
    }

    public static int getMessjahr(Date datum) {
        // With cycle 14, only dates from day 25 of December to day 6 of January are adjusted; all
        // other dates return their calendar year.
        int periodUpperBound = (messjahrZyklus - 1) / 2;
        int periodLowerBound = 31 - periodUpperBound;

        Calendar cal = Calendar.getInstance();
        cal.setTime(datum);

        int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH);

        // nahe Jahresende
        if ((month == 11 && dayOfMonth >= periodLowerBound)
                || (month == 0 && dayOfMonth <= periodUpperBound)) {

            // nahe Beginn von Messjahr 2007?
            if (Math.abs(MESSJAHR_BEGINN_2007.getTime() - datum.getTime()) < millisPerDay
                    * messjahrZyklus)

            {
                // Messjahr liegt vor 2007

                if (MESSJAHR_BEGINN_2007.after(datum)) {
                    return 2006;
                }
            }

            // nahe Beginn von Messjahr 2012?
            if (Math.abs(MESSJAHR_BEGINN_2012.getTime() - datum.getTime()) < millisPerDay
                    * messjahrZyklus) {
                // Messjahr liegt vor 2012

                if (MESSJAHR_BEGINN_2012.after(datum)) {
                    return 2011;
                }
            }

            // Befindet sich innerhalb eines Messjahres,
            // welches felsenfest am nächsten Jahresende beginnt
            // aber sich im gratigen Bereicht nahe des
            // bestehenden Messjahres befindet

            // Ist sich vor oder nach Messjahr?
            Date fDate = periodenTag(datum, true, messjahrZyklus);
            Calendar fCal = Calendar.getInstance();
            fCal.setTime(fDate);
            int fDay = fCal.get(Calendar.DAY_OF_MONTH);

            // fDay is the day of month on which the date's period began. Between 6 and 25
            // exclusive means the period started in mid-December and the date is moved back;
            // otherwise it is moved forward. For example, day 28 in a period starting on day 20
            // moves back 7 days and keeps its year. If that period had started on day 27, the date
            // would move forward 7 days into January.
            int shiftDirection = ((fDay < periodLowerBound && fDay > periodUpperBound)) ? -1 : 1;
            int halfPeriod = (messjahrZyklus + 1) / 2;
            cal.add(Calendar.DAY_OF_YEAR, halfPeriod * shiftDirection);
        }

        return cal.get(Calendar.YEAR);
    }

    /**
     * Returns -1 when either date is null or the pair is not exactly the start and end of the
     * Messjahr containing start, compared to the millisecond.
     */
    public static int getMessjahr(Date start, Date end) {
        if (start == null || end == null) {
            return -1;
        }

        int m = getMessjahr(start);
        Date[] d = getDates(m);

        if (!d[0].equals(start) || !d[1].equals(end)) {
            return -1;
        }

        return m;
    }

    /**
     * Returns local midnight of the start of the interval-day period containing istDatum.
     */
    public static Date getSolldatum(Date istDatum, int interval) {
        return periodenTag(istDatum, true, interval);
    }

    public static Date periodenTag(Date datum, boolean start, int interval) {
        long basisTime = getBasis(datum);
        long time = getTime(datum) - basisTime;
        // The added hour absorbs a one-hour daylight-saving difference between local midnights, so
        // the division still yields the full day count. For example, with interval 14, day 30 is
        // in period 2, giving day 28 for a start and day 42 for an end.
        long day = (time + millisPerHour) / millisPerDay;
        long periode = (day / interval);
        int periodeDelta = (start) ? 0 : 1;
        day = (periode + periodeDelta) * interval;

        Calendar cal = Calendar.getInstance();
        // The day count is turned back into milliseconds from the basis, corrected by the local
        // epoch reference, and the clock fields are then reset to midnight.
        cal.setTimeInMillis((day * millisPerDay) - (REFERENZ_BEGINN_1970.getTime() - basisTime));
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Picks the latest of the three fixed starts that is not after d; a date equal to a start uses
     * that start.
     */
    public static long getBasis(Date d) {
        if (MESSJAHR_BEGINN_2007.after(d)) {
            return MESSJAHR_BEGINN_1900.getTime();
        }
        else if (MESSJAHR_BEGINN_2012.after(d)) {
            return MESSJAHR_BEGINN_2007.getTime();
        }
        else {
            return MESSJAHR_BEGINN_2012.getTime();
        }
    }

    /**
     * Returns local midnight of d's day in milliseconds, dropping the time of day.
     */
    public static long getTime(Date d) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

}
