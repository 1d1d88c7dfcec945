/*
 * Connects the series picker's search box to its list fragment. init binds the layout and gives
 * the fragment the brand id, and the search command passes the typed text on.
 */
package com.quaralix.eludriver.menumore.setting.carmanager.addcar.choosemodel;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ActivityMoreChooseModelBinding;
import com.quaralix.eludriver.menumore.setting.carmanager.addcar.choosemodel.fragment.ChooseModelFrag;
import com.zalnonix.ui.presenter.BasePresenter;
import com.kelin.mvvmlight.command.ReplyCommand;

public class ChooseModelViewModel extends BasePresenter<ActivityMoreChooseModelBinding,ChooseModelView>{
    ChooseModelViewModel(ActivityMoreChooseModelBinding binding, ChooseModelView activity) {
        super(binding, activity);
    }

    @Override
    protected void init() {
        getmBinding().setViewModel(this);
        // The brand id is passed only here, so init must run after the fragment is attached to the
        // layout.
        if (chooseModelFrag == null) {
            chooseModelFrag = (ChooseModelFrag) getmView().getmActivity().getSupportFragmentManager().findFragmentById(R.id.frag_choose_model);
        }
        if (chooseModelFrag != null) {
            chooseModelFrag.setBrandId(getmView().getBrandId());
        }

    }

    private ChooseModelFrag chooseModelFrag;

    public ReplyCommand searchCommand = new ReplyCommand(this::performSearch);

    final void performSearch() {
        // Sends whatever the box holds, including an empty string.
        String search = getmBinding().edtModel.getText().toString();
        if (chooseModelFrag == null) {
            chooseModelFrag = (ChooseModelFrag) getmView().getmActivity().getSupportFragmentManager().findFragmentById(R.id.frag_choose_model);
        }
        if (chooseModelFrag != null) {
            chooseModelFrag.onSearch(search);
        }
    }
}
