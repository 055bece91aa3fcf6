package quametix.studios.android.widget.adapter;

// Stand-in for the maker's quametix library (not served): a BaseAdapter over a list of items with view holders.

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public abstract class l<A extends l<A, VH, I>, VH extends quametix.studios.android.widget.adapter.a.b, I> extends BaseAdapter {

	/**
	 * The items of an adapter.
	 */
	public static final class Items<I> {

		@NonNull
		public List<I> a;

		Items(@NonNull List<I> items) {
			this.a = items;
		}

		public final int b() {
			return a.size();
		}
	}

	private final LayoutInflater inflater;
	@NonNull
	protected final Resources b;
	@NonNull
	protected final Items<I> e;

	public l(@NonNull Context context, @NonNull List<I> items) {
		this.inflater = LayoutInflater.from(context);
		this.b = context.getResources();
		this.e = new Items<>(items);
	}

	/**
	 * Creates the holder of a new item view.
	 */
	@NonNull
	public abstract VH a(@NonNull ViewGroup parent);

	@NonNull
	public View a(@LayoutRes int layoutRes, @Nullable ViewGroup parent) {
		return inflater.inflate(layoutRes, parent, false);
	}

	/**
	 * Binds the item at the given <var>position</var> to the <var>holder</var>.
	 */
	public abstract void a(@NonNull VH holder, int position);

	/**
	 * Swaps the items; call {@link #notifyDataSetChanged()} to show them.
	 */
	public final void a(@NonNull List<I> items) {
		e.a = items;
	}

	@Override
	public int getCount() {
		return e.b();
	}

	@Override
	public I getItem(int position) {
		return e.a.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressWarnings("unchecked")
	public View getView(int position, View convertView, ViewGroup parent) {
		final VH holder;
		if (convertView == null) {
			holder = a(parent);
			holder.a.setTag(holder);
		} else {
			holder = (VH) convertView.getTag();
		}
		a(holder, position);
		return holder.a;
	}
}
