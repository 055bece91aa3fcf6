package quametix.studios.android.database.d;

// Stand-in for the maker's quametix library (not served): database table of models.

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import quametix.studios.android.database.d_2;
import quametix.studios.android.database.e.e;

public abstract class d<M extends e<M>> extends d_2 {

	// Deletes all rows and returns their count.
	public int b() {
		return c().delete(d(), null, null);
	}

	protected void i() {
	}

	public void j() {
		c().notifyChange(d(), null);
	}

	@NonNull
	public Collection<ContentProviderOperation> a(@NonNull List<M> models) {
		final List<ContentProviderOperation> operations = new ArrayList<>(models.size());
		for (M model : models) {
			operations.add(ContentProviderOperation.newInsert(d()).withValues(model.b()).build());
		}
		return operations;
	}

	@NonNull
	public ContentProviderResult[] a(@NonNull ArrayList<ContentProviderOperation> operations) {
		try {
			return c().applyBatch(d().getAuthority(), operations);
		} catch (RemoteException | OperationApplicationException ex) {
			throw new IllegalStateException(ex);
		}
	}
}
