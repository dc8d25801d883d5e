// Part of the replacement for the app builder's UI runtime: list helpers.
package collectionkit.helper.list;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListUtil {
    public static ArrayList<Object> asList(Object[] items) { return new ArrayList<>(Arrays.asList(items)); }
    public static ArrayList<Object> newList(Object[] items) { return asList(items); }
    public static int count(List<?> list) { return list.size(); }
    public static int size(List<?> list) { return count(list); }
    public static Object get(List<?> list, int index) { return list.get(index); }
    public static Object getItem(List<?> list, int index) { return get(list, index); }
}
