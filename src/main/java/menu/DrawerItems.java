package menu;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer's item codes in order: 0 VIP, 1 apps using VPN, 2 feedback, 3 rate, 4 share, 5 FAQ,
 * 6 about (DrawerAdapter draws each code, HomeHelper.handleDrawerItem handles it).
 */
public class DrawerItems {
    public static final int COUNT = 7;

    public static List<Integer> getItems() {
        List<Integer> items = new ArrayList<>();
        for (int i = 0; i < COUNT; i++) {
            items.add(i);
        }
        return items;
    }
}
