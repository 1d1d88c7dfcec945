/*
 * Drives the brand picker's search: a bound command reads the typed text and hands it to the list
 * fragment, which reloads from page one.
 */
package com.quaralix.eludriver.menumore.setting.carmanager.addcar.choosebrand;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ActivityMoreChooseBrandBinding;
import com.quaralix.eludriver.menumore.setting.carmanager.addcar.choosebrand.fragment.ChooseBrandFrag;
import com.zalnonix.ui.presenter.BasePresenter;
import com.kelin.mvvmlight.command.ReplyCommand;

public class ChooseBrandViewModel extends BasePresenter<ActivityMoreChooseBrandBinding,ChooseBrandView>{
    ChooseBrandViewModel(ActivityMoreChooseBrandBinding binding, ChooseBrandView activity) {
        super(binding, activity);
    }

    @Override
    protected void init() {
        // Exposes this object to the layout so its bindings can reach searchCommand.
        getmBinding().setViewModel(this);
    }

    private ChooseBrandFrag chooseBrandFrag;

    public ReplyCommand searchCommand = new ReplyCommand(this::performSearch);

    final void performSearch() {
        String search = getmBinding().edtBrand.getText().toString();
        // The fragment lookup is cached after the first hit. If the fragment is not found, the
        // search is dropped and the lookup is tried again on the next press.
        if (chooseBrandFrag == null) {
            chooseBrandFrag = (ChooseBrandFrag) getmView().getmActivity().getSupportFragmentManager().findFragmentById(R.id.frag_choose_brand);
        }
        if (chooseBrandFrag != null) {
            chooseBrandFrag.onSearch(search);
        }
    }
}
