/*
 * Handles a tap on one of a post's reaction checkboxes. It first checks login and the post's
 * permissions. It then keeps the tapped box as the only one that can stay checked and brings each
 * Reaction's enabled flag and count in line with the boxes. Next it sends the whole reaction list
 * to the update_reactions endpoint and rebinds the reaction row at once, without waiting for the
 * reply. ReactionCallback gets the holder, the position and the net change.
 */
package app.feed.binder.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.api.request.AdTracker;
import app.api.request.ContentApi;
import app.api.request.call.RequestBuilder;
import app.api.request.call.ModelCallback;
import app.config.RequestParams;
import app.config.UiHelper;
import app.util.json.JsonArray;
import app.util.json.JsonBuilder;
import feed.item.PostItem;
import feed.item.Reaction;
import app.subscription.UserSessionHolder;

import java.util.List;
import timber.log.Timber;

public final class ReactionClickListener implements View.OnClickListener {
    public final PostViewHolder owner;
    public final PostItem item;
    public final int position;

    public ReactionClickListener(PostViewHolder owner, PostItem item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        final PostViewHolder owner = this.owner;
        final PostItem item = this.item;
        final int position = this.position;

        CompoundButton button = (CompoundButton) view;

        // The click has already toggled the box, so a logged-out tap flips it back before the
        // toast and the shown state ends unchanged.
        if (!UserSessionHolder.isLoggedIn()) {
            button.setChecked(!button.isChecked());
            UiHelper.showShortToast(owner.itemView.getContext(), R.string.react_login);
        } else if (!item.getPermissions().contains("SPA")) {
            UiHelper.showShortToast(owner.itemView.getContext(), R.string.react_no_permission);
        } else {
            Timber.d("onReactionButtonClicked: %s", position);
            int delta = 0;
            // Child i is paired with reaction i, so the post needs at least as many reactions as
            // the container has children. Every box except the tapped one is unchecked, so at most
            // one stays checked.
            for (int i = 0; i < owner.reactionButtonsContainer.getChildCount(); i++) {
                CheckBox b = (CheckBox) owner.reactionButtonsContainer.getChildAt(i);
                if (i != position) {
                    b.setChecked(false);
                }
                Reaction reaction = item.getSocial().getReactions().get(i);
                int count = reaction.getCount();
                // Has enabled true, but shouldn't be / is disabled but is checked
                if (!b.isChecked() && reaction.isEnabled()) {
                    delta--;
                    reaction.setEnabled(false);
                    if (count > 0) {
                        count--;
                        reaction.setCount(count);
                    }
                } else if (b.isChecked() && !reaction.isEnabled()) {
                    delta++;
                    reaction.setEnabled(true);
                    count++;
                    reaction.setCount(count);
                }
            }
            {
                AdTracker api = App.instance.component.api;
                String itemId = item.getId();
                List<Reaction> reactions = item.getSocial().getReactions();
                ReactionCallback exec = new ReactionCallback(owner, position, delta);
                {
                    ContentApi api2 = (ContentApi) api;
                    {
                        JsonArray data = new JsonArray();

                        // Null reactions and reactions without an id are left out of the payload.
                        // Each entry carries its id and enabled as "1" or "0".
                        for (Reaction reaction : reactions) {
                            if (reaction != null && reaction.getId() != null) {
                                JsonBuilder entry = new JsonBuilder();
                                entry.put("id", reaction.getId());
                                entry.put("enabled", reaction.isEnabled() ? "1" : "0");

                                data.items.add(entry);
                            }
                        }

                        RequestParams reaction_request = api2.endpoints.get("update_reactions");
                        RequestBuilder reaction_request2 = api2.requestFactory.build(reaction_request);
                        reaction_request2.parameters.put("id", String.valueOf(itemId));
                        String b = data.toString();
                        reaction_request2.parameters.put("reactions", String.valueOf(b));

                        ModelCallback reaction_action = new ModelCallback<>(exec);
                        api2.enqueueRequest("update_reactions", reaction_request2);
                        api2.requestFactory.send(reaction_request2, reaction_action);
                    }
                }
            }
            // Rebinding right after the request is sent shows the locally changed checks and
            // counts before the server answers.
            owner.bindReactions(item, true);

        }
    }
}
