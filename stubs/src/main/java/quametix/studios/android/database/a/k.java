package quametix.studios.android.database.a;

// Stand-in for the maker's quametix library (not served): RecyclerView adapter over a CursorLoader of the hosting activity.

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import quametix.studios.android.database.annotation.CursorItemView;
import quametix.studios.android.database.annotation.LoaderId;

public abstract class k extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements d, g, LoaderManager.LoaderCallbacks<Cursor> {

	protected final Context a_;

	protected final b f = new b(this);

	private final FragmentActivity activity;

	private Cursor cursor;

	public k(@NonNull FragmentActivity activity) {
		this.a_ = activity;
		this.activity = activity;
	}

	@NonNull
	public abstract Loader<Cursor> a();

	public abstract void a(@NonNull RecyclerView.ViewHolder holder, @NonNull Cursor cursor);

	@NonNull
	public Cursor a(@NonNull Cursor data) {
		return data;
	}

	public int a(int position) {
		return position;
	}

	@NonNull
	public View a(@NonNull ViewGroup parent) {
		return LayoutInflater.from(parent.getContext()).inflate(getClass().getAnnotation(CursorItemView.class).value(), parent, false);
	}

	@Override
	public boolean b() {
		return cursor == null || cursor.getCount() == 0;
	}

	@Override
	public int getItemCount() {
		return cursor != null ? cursor.getCount() : 0;
	}

	@Override
	public long getItemId(int position) {
		return cursor != null && cursor.moveToPosition(position) ? cursor.getLong(cursor.getColumnIndexOrThrow("_id")) : RecyclerView.NO_ID;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		if (cursor.moveToPosition(a(position))) {
			a(holder, cursor);
		}
	}

	@Override
	public void a(@NonNull j<?> listener) {
		f.a(listener);
	}

	@Override
	public void b(@NonNull j<?> listener) {
		f.b(listener);
	}

	@Override
	public void a(@NonNull i<?> listener) {
		f.a(listener);
	}

	@Override
	public void b(@NonNull i<?> listener) {
		f.b(listener);
	}

	@Override
	public void d() {
		LoaderManager.getInstance(activity).initLoader(getClass().getAnnotation(LoaderId.class).value(), null, this);
	}

	@Override
	public void e() {
		LoaderManager.getInstance(activity).destroyLoader(getClass().getAnnotation(LoaderId.class).value());
	}

	@NonNull
	@Override
	public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
		return a();
	}

	@Override
	public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
		swap(data);
	}

	@Override
	public void onLoaderReset(@NonNull Loader<Cursor> loader) {
		swap(null);
	}

	private void swap(Cursor data) {
		this.cursor = data != null ? a(data) : null;
		notifyDataSetChanged();
		f.c();
	}
}
