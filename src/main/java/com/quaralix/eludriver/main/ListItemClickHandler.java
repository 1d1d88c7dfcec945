/*
 * Item-click listener for a NormalListDialog that forwards each row click to
 * CarListCallback.onCarSelected. It captures the owner, the dialog and a Result when it is built,
 * and then passes them along with the adapter view, the row view, the position and the id of the
 * click.
 */
package com.quaralix.eludriver.main;

final class ListItemClickHandler implements com.flyco.dialog.listener.OnOperItemClickL {
    private final MainPresenter.CarListCallback owner;
    private final com.flyco.dialog.widget.NormalListDialog dialog;
    /**
     * Captured once at creation, so every click passes this same Result object, whichever row was
     * chosen.
     */
    private final com.zalnonix.http.model.Result data;

    private ListItemClickHandler(MainPresenter.CarListCallback owner, com.flyco.dialog.widget.NormalListDialog dialog, com.zalnonix.http.model.Result data) {
        this.owner = owner;
        this.dialog = dialog;
        this.data = data;
    }

    public static com.flyco.dialog.listener.OnOperItemClickL lambdaFactory$(MainPresenter.CarListCallback owner, com.flyco.dialog.widget.NormalListDialog dialog, com.zalnonix.http.model.Result data) {
        return new ListItemClickHandler(owner, dialog, data);
    }

    @Override
    public void onOperItemClick(android.widget.AdapterView parent, android.view.View view, int position, long id) {
        this.owner.onCarSelected(this.dialog, this.data, parent, view, position, id);
    }
}
