/*
 * Resolves a layout resource id, or a root view tag, to the binding class for the five layouts
 * this app binds. The static table turns a resource id into a small index. getDataBinder switches
 * on that index and checks the root view's tag before it builds the binding. getLayoutId performs
 * the reverse lookup, from tag string to resource id.
 */
package com.cyvera.radio;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvera.radio.binding.FragmentNewsDetailBindingImpl;
import com.cyvera.radio.binding.FragmentPlaylistBindingImpl;
import com.cyvera.radio.binding.NewsCardBindingImpl;
import com.cyvera.radio.binding.PlayerControlsBindingImpl;
import com.cyvera.radio.binding.PlaylistItemBindingImpl;
import com.cyvera.vlna.R;

import java.util.ArrayList;
import java.util.List;

public final class AppDataBinderMapper extends DataBinderMapper {

	private static final SparseIntArray layoutIds;

	static {
		// Indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
		// mean the layout is not one of these.
		layoutIds = new SparseIntArray(5);
		layoutIds.put(R.layout.fragment_news_detail, 1);
		layoutIds.put(R.layout.fragment_playlist, 2);
		layoutIds.put(R.layout.fragment_radio_player, 3);
		layoutIds.put(R.layout.item_card_news, 4);
		layoutIds.put(R.layout.item_list_playlist, 5);
	}

	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
		int layoutIndex = layoutIds.get(layoutId);
		if (layoutIndex > 0) {
			Object tag = view.getTag();
			if (tag == null) {
				throw new RuntimeException("view must have a tag");
			}
			// For example, R.layout.fragment_playlist gives index 2, the tag must then equal
			// "layout/fragment_playlist_0", and a FragmentPlaylistBindingImpl is returned; any
			// other tag throws IllegalArgumentException.
			switch (layoutIndex) {
				case 1: {
					if (!"layout/fragment_news_detail_0".equals(tag)) {
						throw new IllegalArgumentException("The tag for fragment_news_detail is invalid. Received: " + tag);
					}
					return new FragmentNewsDetailBindingImpl(bindingComponent, view);
				}
				case 2: {
					if (!"layout/fragment_playlist_0".equals(tag)) {
						throw new IllegalArgumentException("The tag for fragment_playlist is invalid. Received: " + tag);
					}
					return new FragmentPlaylistBindingImpl(bindingComponent, view);
				}
				case 3: {
					if (!"layout/fragment_radio_player_0".equals(tag)) {
						throw new IllegalArgumentException("The tag for fragment_radio_player is invalid. Received: " + tag);
					}
					return new PlayerControlsBindingImpl(bindingComponent, view);
				}
				case 4: {
					if (!"layout/item_card_news_0".equals(tag)) {
						throw new IllegalArgumentException("The tag for item_card_news is invalid. Received: " + tag);
					}
					return new NewsCardBindingImpl(bindingComponent, view);
				}
				case 5: {
					if (!"layout/item_list_playlist_0".equals(tag)) {
						throw new IllegalArgumentException("The tag for item_list_playlist is invalid. Received: " + tag);
					}
					return new PlaylistItemBindingImpl(bindingComponent, view);
				}
			}
		}
		// A layout id outside the table falls through to null.
		return null;
	}

	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
		// The multi-view overload never returns a binding. It yields null for a null or empty
		// array or an unknown layout, and throws only when a known layout's first view has no tag.
		if (views == null || views.length == 0) {
			return null;
		}
		if (layoutIds.get(layoutId) <= 0) {
			return null;
		}
		if (views[0].getTag() == null) {
			throw new RuntimeException("view must have a tag");
		}
		return null;
	}

	@Override
	public final int getLayoutId(String tag) {
		// A null or unrecognised tag maps to 0, the same value the table uses for an absent entry.
		if (tag == null) {
			return 0;
		}
		switch (tag) {
			case "layout/fragment_news_detail_0": return R.layout.fragment_news_detail;
			case "layout/fragment_playlist_0": return R.layout.fragment_playlist;
			case "layout/fragment_radio_player_0": return R.layout.fragment_radio_player;
			case "layout/item_card_news_0": return R.layout.item_card_news;
			case "layout/item_list_playlist_0": return R.layout.item_list_playlist;
			default: return 0;
		}
	}

	@Override
	public final String convertBrIdToString(int id) {
		// The project has no BR class to name its ids.
		return null;
	}

	@Override
	public final List<DataBinderMapper> collectDependencies() {
		// Adds the data binding library's base-adapters mapper as the single dependency, so the
		// layouts it knows are resolved alongside these.
		ArrayList<DataBinderMapper> result = new ArrayList<>(1);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		return result;
	}
}
