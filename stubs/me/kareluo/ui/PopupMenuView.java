// Stand-in for PopMenu's PopupMenuView: a popup window under an anchor view listing the menu items
// in a row or a column; a click calls the listener with the item's position, and the popup closes
// when the listener returns true.
package me.kareluo.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each call to setMenuItems rebuilds the popup's rows, one white TextView per OptionMenu, and a
 * null list clears them. show drops the popup below the anchor, and a click closes it at once when
 * no listener is set.
 */
public class PopupMenuView extends PopupWindow {

    public interface OnMenuClickListener {
        boolean onOptionMenuClick(int position, OptionMenu menu);
    }

    private final Context context;
    private final LinearLayout container;
    private final List<OptionMenu> menuItems = new ArrayList<>();
    private OnMenuClickListener listener;

    public PopupMenuView(Context context) {
        super(context);
        this.context = context;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setBackgroundColor(0xEE333333);
        setContentView(container);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /** LinearLayout.HORIZONTAL or LinearLayout.VERTICAL. */
    public void setOrientation(int orientation) {
        container.setOrientation(orientation);
    }

    public void setMenuItems(List<OptionMenu> items) {
        menuItems.clear();
        if (items != null) {
            menuItems.addAll(items);
        }
        container.removeAllViews();
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < menuItems.size(); i++) {
            final int position = i;
            TextView item = new TextView(context);
            item.setText(menuItems.get(i).getTitle());
            item.setTextColor(Color.WHITE);
            item.setTextSize(15);
            item.setPadding(pad * 2, pad, pad * 2, pad);
            item.setOnClickListener(v -> onItemClick(position));
            container.addView(item);
        }
    }

    public List<OptionMenu> getMenuItems() {
        return menuItems;
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    private void onItemClick(int position) {
        if (listener == null || listener.onOptionMenuClick(position, menuItems.get(position))) {
            dismiss();
        }
    }

    /** Shows the popup below the anchor. */
    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
