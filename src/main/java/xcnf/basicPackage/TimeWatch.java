/*
 * Prints timing marks to standard output: init sets the start and previous mark, and each watch
 * prints the time since the previous mark and since init, then moves the previous mark. Both marks
 * are static, so all callers share one timeline.
 */
package xcnf.basicPackage;

import java.util.Calendar;

import xcnf.utilsPackage.Utilities;

public class TimeWatch {
protected static long firstMillis;

  protected static long lastMillis;

  public static void init(String label) {
    System.out.println(label + ": init");
    firstMillis = Calendar.getInstance().getTimeInMillis();
    lastMillis = firstMillis;
  }

  public static void watch(String label) {
    long currMillis = Calendar.getInstance().getTimeInMillis();
    System.out.println(label + ": " + Utilities.formatTimeInterval(currMillis - lastMillis) + "  " +
                       Utilities.formatTimeInterval(currMillis - firstMillis));
    lastMillis = currMillis;
  }

  // Konstruktor

  public TimeWatch() {
  }
}
