/*
 * Backs a list of action labels whose contents depend on a numeric action type. setActionType
 * looks up the matching string array through loadActions, which caches each array per type, then
 * refills the item list from it and refreshes every row. When rows are bound, each one shows its
 * item's text, except under type 2, where the first four rows get fixed explore labels chosen by
 * position. hasActions lets callers check a type before switching to it.
 */
package com.cyvera.radio.player.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvera.radio.data.mapping.TextValue;
import com.cyvera.vlna.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a list of actions.
 */
final class ActionListAdapter extends quametix.studios.android.widget.adapter.l<ActionListAdapter, quametix.studios.android.widget.adapter.a.b, TextValue> {

	/**
	 * When set, item views are inflated from this inflater; while it is null, inflation falls back
	 * to the inherited method.
	 */
	LayoutInflater inflater;

	/**
	 * Starts at 0, which matches no array, so the first setActionType call with 1, 2 or 3 always
	 * loads a list.
	 */
	private int actionType;

	/**
	 * Keyed by action type; the capacity of 3 matches the three known types, so each array is read
	 * from resources at most once.
	 */
	private final SparseArray<String[]> actionCache = new SparseArray<>(3);

	ActionListAdapter(@NonNull Context context) {
		super(context, new ArrayList<>(0));
	}

	@Override
	@NonNull
	public final quametix.studios.android.widget.adapter.a.b a(@NonNull ViewGroup parent) {
		return new quametix.studios.android.widget.adapter.a.b(a(R.layout.item_list_action, parent));
	}

	@NonNull
	@Override
	public final View a(int layoutRes, @Nullable ViewGroup parent) {
		if (inflater == null) {
			return super.a(layoutRes, parent);
		}
		return inflater.inflate(layoutRes, parent, false);
	}

	@Override
	public final void a(@NonNull quametix.studios.android.widget.adapter.a.b holder, int position) {
		final TextView view = (TextView) holder.a;
		// Explore actions (type 2) use fixed labels by position.
		if (actionType != 2) {
			view.setText(getItem(position).value);
			return;
		}
		// Positions above 3 match no case and keep whatever text the recycled view already had.
		switch (position) {
			case 0:
				view.setText(R.string.radio_action_explore_web);
				break;
			case 1:
				view.setText(R.string.radio_action_explore_facebook);
				break;
			case 2:
				view.setText(R.string.radio_action_explore_instagram);
				break;
			case 3:
				view.setText(R.string.radio_action_explore_youtube);
				break;
		}
	}

	final void setActionType(int actionType) {
		if (this.actionType != actionType) {
			this.actionType = actionType;
			final String[] actions = loadActions(actionType);
			// With an unknown type, actionType above is still updated but the list keeps its
			// previous items.
			if (actions != null) {
				final List<TextValue> actionList = e.a;
				actionList.clear();
				for (String action : actions) {
					actionList.add(new TextValue(action));
				}
				a(actionList);
				// All rows are redrawn, which type 2 needs because its labels depend on position
				// rather than on item text.
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * Returns the actions for the given type, loading and caching them on first use,
	 * or {@code null} for an unknown type.
	 */
	private String[] loadActions(int actionType) {
		String[] actions = actionCache.get(actionType);
		if (actions == null) {
			int arrayRes;
			switch (actionType) {
				case 1:
					arrayRes = R.array.actions_message;
					break;
				case 2:
					arrayRes = R.array.actions_explore;
					break;
				case 3:
					arrayRes = R.array.actions_email;
					break;
				default:
					return null;
			}
			actions = b.getStringArray(arrayRes);
			// Unknown types return null before this point and are never cached, so every call for
			// them runs the switch again.
			actionCache.put(actionType, actions);
		}
		return actions;
	}

	/**
	 * Example: type 1 with a non-empty array gives true; type 0 or 4 gives false because
	 * loadActions returns null. The call also fills the cache for that type.
	 */
	final boolean hasActions(int actionType) {
		final String[] actions = loadActions(actionType);
		return actions != null && actions.length > 0;
	}

	final boolean hasMultiplePages() {
		return e.b() > 1;
	}
}
