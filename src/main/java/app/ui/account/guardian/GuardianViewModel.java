/*
 * Holds the profile shown on the guardian screen and a fixed list of three options built once at
 * construction.
 */
package app.ui.account.guardian;

import d.q.a0;
import d.q.r;

import java.util.ArrayList;
import java.util.List;

import triplet.Triplet;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.Perfil;

/*
  Simple ViewModel to pass the models to the fragment.
*/
public class GuardianViewModel extends a0 {

    public final r<Perfil> profile = new r<>();
    public final r<List<Triplet>> options = new r<>();

    public GuardianViewModel() {
        // Each option is an id, an icon and a title; the ids 1 to 3 must match the cases in
        // GuardianFragment.onItemClick.
        Triplet opt1 = new Triplet(1, R.drawable.terms_conditions, R.string.encarregado_tc);
        Triplet opt2 = new Triplet(2, R.drawable.privacy, R.string.encarregado_privacy);
        Triplet opt3 = new Triplet(3, R.drawable.logout, R.string.encarregado_logout);

        ArrayList<Triplet> optionsList = new ArrayList<>();
        optionsList.add(opt1);
        optionsList.add(opt2);
        optionsList.add(opt3);

        options.j(optionsList);
    }
}
