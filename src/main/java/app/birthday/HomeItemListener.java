/*
 * Reacts to taps, long presses and action buttons on rows of the home birthday list for a
 * HomeActivity. A tap calls openMessengerLink or openMessengerProfile, possibly after a background
 * id lookup that FacebookIdCallback finishes. A long press gives the row's views transition names
 * that include the row's position, packs those names and the entry into an Intent for
 * ProfileActivity, and hands the Intent and the shared-element options to an animation listener.
 * An action opens a contact-number bottom sheet. The long press also records the pressed holder in
 * the activity's lastClickViewHolder.
 */
package app.birthday;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.zalteno.fbbirthdayfetcher.App;
import com.zalteno.fbbirthdayfetcher.ui.HomeActivity;
import com.zalteno.fbbirthdayfetcher.ui.ProfileActivity;

import prefs.PrefKey;

import app.adapter.BirthdayListAdapter;
import app.birthday.fetch.MessageThreadFragment;
import app.birthday.ui.ContactNumberBottomSheet;
import app.birthday.ui.ContactNumberFragment;
import app.birthday.ui.UnitAction;
import app.date.CommonUtilsKt;
import app.model.BirthdayEntry;
import app.model.LabelFlag;
import app.viewholder.BirthdayViewHolder;
import app.viewholder.CompactBirthdayViewHolder;
import app.viewholder.StartActivityAnimationListener;
import app.viewholder.StartActivityCompactAnimationListener;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.text.StringsKt;

public final class HomeItemListener implements BirthdayListAdapter.Listener {
    /**
     * The host screen: the tap and action paths use its fragment manager and loading dialog, and
     * the long press uses its lastClickViewHolder.
     */
    public final HomeActivity activity;

    public HomeItemListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Messenger is used directly when installed; otherwise a blank label first has to be
     * resolved to a user id through a background fragment, and any other label opens the profile
     * straight away.
     */
    @Override
    public void onItemClick(BirthdayEntry bDay) {
        // getPackageInfo throws NameNotFoundException when com.facebook.orca is absent, which
        // leaves the flag false; a successful call sets it to true.
        PackageManager packageManager = App.instance.getPackageManager();
        boolean messengerInstalled = false;
        try {
            packageManager.getPackageInfo("com.facebook.orca", PackageManager.GET_ACTIVITIES);
            messengerInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            // Messenger is not installed
        }
        // Because this branch is tested first, a blank label never triggers the lookup while the
        // package is installed.
        if (messengerInstalled) {
            // Every slash is stripped from the link before use, so "/some.name/" becomes
            // "some.name".
            CommonUtilsKt.openMessengerLink(bDay.link.replace("/", ""));
        } else if (StringsKt.isBlank(bDay.label)) {
            // The dialog is shown before the lookup starts, and handling the loading state
            // afterwards is left to FacebookIdCallback, which launches HomeHideLoadingCoroutine
            // once the id arrives.
            activity.getLoadingDialog().show(activity.getSupportFragmentManager(), "LoadingDialog");
            // create receives the entry together with a FacebookIdCallback bound to the same
            // entry, so the label the callback writes lands on the object this row shows.
            MessageThreadFragment messageThreadFragment = MessageThreadFragment.Companion.create(
                    bDay, new FacebookIdCallback(bDay, activity)
            );
            FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Container id 0 adds the fragment without placing it in any view, so it runs in the
            // background; the tag lets it be found by name.
            transaction.add(0, messageThreadFragment, "FacebookIdFetchingFragment");
            transaction.commit();
        } else {
            // A non-blank label is treated as already resolved and passed straight on, with no
            // loading dialog.
            CommonUtilsKt.openMessengerProfile(bDay.label);
        }
    }

    @Override
    public void onItemLongClick(final BirthdayEntry bDay, RecyclerView.ViewHolder holder) {
        // This is stored before the type checks, so it is updated even when the holder is neither
        // row type and nothing else happens.
        this.activity.lastClickViewHolder = holder;
        if (holder instanceof CompactBirthdayViewHolder) {
            final CompactBirthdayViewHolder compactViewHolder = (CompactBirthdayViewHolder) holder;
            // Transition names carry the adapter position so each row gets its own names and two rows
            // never share a shared-element name.
            compactViewHolder.binding.picView
                    .setTransitionName("transitionPic_" + compactViewHolder.getBindingAdapterPosition());
            compactViewHolder.binding.nameView
                    .setTransitionName("transitionName_" + compactViewHolder.getBindingAdapterPosition());
            compactViewHolder.binding.bdayView
                    .setTransitionName("transitionBday_" + compactViewHolder.getBindingAdapterPosition());
            compactViewHolder.binding.plusView
                    .setTransitionName("transitionPlus_" + compactViewHolder.getBindingAdapterPosition());
            compactViewHolder.binding.rootView
                    .setTransitionName("transitionRoot_" + compactViewHolder.getBindingAdapterPosition());
            compactViewHolder.binding.zodiacImageView
                    .setTransitionName("transitionZodiacImage_" + compactViewHolder.getBindingAdapterPosition());
            compactViewHolder.binding.zodiacTextView
                    .setTransitionName("transitionZodiacText_" + compactViewHolder.getBindingAdapterPosition());
            compactViewHolder.binding.daysLeftView
                    .setTransitionName("transitionDaysLeft_" + compactViewHolder.getBindingAdapterPosition());
            compactViewHolder.binding.favView
                    .setTransitionName("transitionFav_" + compactViewHolder.getBindingAdapterPosition());

            // Each extra carries the same name just set on a view, so the receiving screen can
            // give its own views matching names for the shared-element transition.
            final Intent intent = new Intent(this.activity, ProfileActivity.class);
            intent.putExtra("transitionPic", compactViewHolder.binding.picView.getTransitionName());
            intent.putExtra("transitionName", compactViewHolder.binding.nameView.getTransitionName());
            intent.putExtra("transitionBday", compactViewHolder.binding.bdayView.getTransitionName());
            intent.putExtra("transitionRoot", compactViewHolder.binding.rootView.getTransitionName());
            intent.putExtra("transitionPlus", compactViewHolder.binding.plusView.getTransitionName());
            intent.putExtra("transitionZodiacImage", compactViewHolder.binding.zodiacImageView.getTransitionName());
            intent.putExtra("transitionZodiacText", compactViewHolder.binding.zodiacTextView.getTransitionName());
            intent.putExtra("transitionDaysLeft", compactViewHolder.binding.daysLeftView.getTransitionName());
            intent.putExtra("transitionFav", compactViewHolder.binding.favView.getTransitionName());

            // The entry comes from the holder's own bDay field, not from the bDay parameter.
            intent.putExtra("bDay", compactViewHolder.bDay);

            // The zodiac and days-left pairs are built every time, but they are used only when
            // their preference is on below.
            Pair<View, String> transitionPicPair = new Pair<>(compactViewHolder.binding.picView,
                    compactViewHolder.binding.picView.getTransitionName());
            Pair<View, String> transitionNamePair = new Pair<>(compactViewHolder.binding.nameView,
                    compactViewHolder.binding.nameView.getTransitionName());
            Pair<View, String> transitionBdayPair = new Pair<>(compactViewHolder.binding.bdayView,
                    compactViewHolder.binding.bdayView.getTransitionName());
            Pair<View, String> transitionRootPair = new Pair<>(compactViewHolder.binding.rootView,
                    compactViewHolder.binding.rootView.getTransitionName());
            Pair<View, String> transitionPlusPair = new Pair<>(compactViewHolder.binding.plusView,
                    compactViewHolder.binding.plusView.getTransitionName());
            Pair<View, String> transitionZodiacImagePair = new Pair<>(compactViewHolder.binding.zodiacImageView,
                    compactViewHolder.binding.zodiacImageView.getTransitionName());
            Pair<View, String> transitionZodiacTextPair = new Pair<>(compactViewHolder.binding.zodiacTextView,
                    compactViewHolder.binding.zodiacTextView.getTransitionName());
            Pair<View, String> transitionDaysLeftPair = new Pair<>(compactViewHolder.binding.daysLeftView,
                    compactViewHolder.binding.daysLeftView.getTransitionName());
            // Five views always take part. The others are appended one slot at a time with
            // Arrays.copyOf, which grows the array by one and leaves the new last slot free for
            // the pair.
            Pair<View, String>[] pairs = new Pair[]{transitionPicPair, transitionNamePair, transitionRootPair,
                    transitionBdayPair, transitionPlusPair};
            // Example: with both home-screen preferences true and a hidden entry, the array grows
            // 5 → 7 → 8 → 9: zodiac text and image, then days left, then fav.
            if (PrefKey.ZODIAC_SIGN_ON_HOME_SCREEN.getValue(Boolean.FALSE)
                    .booleanValue()) {
                pairs = Arrays.copyOf(pairs, pairs.length + 1);
                pairs[pairs.length - 1] = transitionZodiacTextPair;
                pairs = Arrays.copyOf(pairs, pairs.length + 1);
                pairs[pairs.length - 1] = transitionZodiacImagePair;
            }
            if (PrefKey.DAYS_LEFT_ON_HOME_SCREEN.getValue(Boolean.FALSE)
                    .booleanValue()) {
                pairs = Arrays.copyOf(pairs, pairs.length + 1);
                pairs[pairs.length - 1] = transitionDaysLeftPair;
            }
            // The fav view always gets a name and an extra above, but it joins the animation only
            // when the entry's hidden flag is set.
            if (compactViewHolder.bDay.hidden) {
                Pair<View, String> transitionFavPair = new Pair<>(compactViewHolder.binding.favView,
                        compactViewHolder.binding.favView.getTransitionName());
                pairs = Arrays.copyOf(pairs, pairs.length + 1);
                pairs[pairs.length - 1] = transitionFavPair;
            }
            // makeSceneTransitionAnimation takes the pairs as varargs; here it gets a full-length
            // copy of the array.
            final ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this.activity, Arrays.copyOf(pairs, pairs.length));
            // Animating alpha to 1 gives the listener an animation whose callbacks it receives,
            // along with the holder, the activity, the intent and the options.
            compactViewHolder.binding.rootView.animate().alpha(1f)
                    .setListener(new StartActivityCompactAnimationListener(compactViewHolder,
                            activity, intent, options));
        } else if (holder instanceof BirthdayViewHolder) {
            // The full-size row follows the same steps as the compact one but has no birthday-date
            // or days-left view, so it sets seven names, adds no extras for those two and starts
            // with four pairs.
            final BirthdayViewHolder viewHolder = (BirthdayViewHolder) holder;
            viewHolder.binding.picView
                    .setTransitionName("transitionPic_" + viewHolder.getBindingAdapterPosition());
            viewHolder.binding.nameView
                    .setTransitionName("transitionName_" + viewHolder.getBindingAdapterPosition());
            viewHolder.binding.plusView
                    .setTransitionName("transitionPlus_" + viewHolder.getBindingAdapterPosition());
            viewHolder.binding.rootView
                    .setTransitionName("transitionRoot_" + viewHolder.getBindingAdapterPosition());
            viewHolder.binding.zodiacImageView
                    .setTransitionName("transitionZodiacImage_" + viewHolder.getBindingAdapterPosition());
            viewHolder.binding.zodiacTextView
                    .setTransitionName("transitionZodiacText_" + viewHolder.getBindingAdapterPosition());
            viewHolder.binding.favView
                    .setTransitionName("transitionFav_" + viewHolder.getBindingAdapterPosition());

            final Intent intent = new Intent(this.activity, ProfileActivity.class);
            intent.putExtra("transitionPic", viewHolder.binding.picView.getTransitionName());
            intent.putExtra("transitionName", viewHolder.binding.nameView.getTransitionName());
            intent.putExtra("transitionRoot", viewHolder.binding.rootView.getTransitionName());
            intent.putExtra("transitionPlus", viewHolder.binding.plusView.getTransitionName());
            intent.putExtra("transitionZodiacImage", viewHolder.binding.zodiacImageView.getTransitionName());
            intent.putExtra("transitionZodiacText", viewHolder.binding.zodiacTextView.getTransitionName());
            intent.putExtra("transitionFav", viewHolder.binding.favView.getTransitionName());

            // Here the entry is read through getBirthday() on the holder.
            intent.putExtra("bDay", viewHolder.getBirthday());

            Pair<View, String> transitionPicPair = new Pair<>(viewHolder.binding.picView, viewHolder.binding.picView.getTransitionName());
            Pair<View, String> transitionNamePair = new Pair<>(viewHolder.binding.nameView, viewHolder.binding.nameView.getTransitionName());
            Pair<View, String> transitionRootPair = new Pair<>(viewHolder.binding.rootView, viewHolder.binding.rootView.getTransitionName());
            Pair<View, String> transitionPlusPair = new Pair<>(viewHolder.binding.plusView, viewHolder.binding.plusView.getTransitionName());
            Pair<View, String> transitionZodiacImagePair = new Pair<>(viewHolder.binding.zodiacImageView, viewHolder.binding.zodiacImageView.getTransitionName());
            Pair<View, String> transitionZodiacTextPair = new Pair<>(viewHolder.binding.zodiacTextView, viewHolder.binding.zodiacTextView.getTransitionName());
            // Four base pairs; with the zodiac shown and a hidden entry, the array reaches 4 + 2 +
            // 1 = 7.
            Pair<View, String>[] pairs = new Pair[]{transitionPicPair, transitionNamePair, transitionRootPair, transitionPlusPair};
            if (PrefKey.ZODIAC_SIGN_ON_HOME_SCREEN.getValue(Boolean.FALSE)
                    .booleanValue()) {
                pairs = Arrays.copyOf(pairs, pairs.length + 1);
                pairs[pairs.length - 1] = transitionZodiacTextPair;
                pairs = Arrays.copyOf(pairs, pairs.length + 1);
                pairs[pairs.length - 1] = transitionZodiacImagePair;
            }
            if (viewHolder.getBirthday().hidden) {
                Pair<View, String> transitionFavPair = new Pair<>(viewHolder.binding.favView, viewHolder.binding.favView.getTransitionName());
                pairs = Arrays.copyOf(pairs, pairs.length + 1);
                pairs[pairs.length - 1] = transitionFavPair;
            }
            final ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this.activity, Arrays.copyOf(pairs, pairs.length));
            // Uses StartActivityAnimationListener rather than the compact variant, to match the
            // holder type.
            viewHolder.binding.rootView.animate().alpha(1f)
                    .setListener(new StartActivityAnimationListener(viewHolder, activity, intent, options));
        }
    }

    @Override
    public void onItemAction(BirthdayEntry bDay,
                             ArrayList<LabelFlag> contactNumberList,
                             ContactNumberFragment.ViewType viewType) {
        // The sheet gets the entry, the view type and the number list, with UnitAction.INSTANCE as
        // its callback argument; the tag names the sheet in the fragment manager.
        ContactNumberBottomSheet.Companion
                .newInstance(bDay, viewType, contactNumberList, UnitAction.INSTANCE)
                .show(activity.getSupportFragmentManager(), "ContactNumberBottomSheetFragment");
    }
}
