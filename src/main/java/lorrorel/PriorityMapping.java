/*
 * Converts between datatransport Priority constants and integer codes in both directions. The
 * static initializer fills a HashMap with three fixed pairs, then copies each pair into a
 * SparseArray keyed by code, so both tables are ready before any lookup. Priorities or codes
 * outside those three throw.
 */
package lorrorel;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

public final class PriorityMapping {

  private static SparseArray<Priority> priorityByValue;
  private static HashMap<Priority, Integer> valueByPriority;

  static {
    priorityByValue = new SparseArray<>();
    valueByPriority = new HashMap<>();

    valueByPriority.put(Priority.DEFAULT, 0);
    valueByPriority.put(Priority.VERY_LOW, 1);
    valueByPriority.put(Priority.HIGHEST, 2);

    for (Priority p : valueByPriority.keySet()) {
      priorityByValue.append(valueByPriority.get(p), p);
    }
  }

  @NonNull
  public static Priority fromValue(int priorityValue) {
    // For example, 2 returns HIGHEST, while 5 is absent, so get yields null and the value is
    // rejected.
    Priority priority = priorityByValue.get(priorityValue);

    if (priority == null) {
      throw new IllegalArgumentException("Unknown Priority for value " + priorityValue);
    }

    return priority;
  }

  public static int toValue(@NonNull Priority p) {
    Integer value = valueByPriority.get(p);

    if (value == null) {
      throw new IllegalStateException(
          "PriorityMapping is missing known Priority value " + p);
    }

    return value;
  }
}
