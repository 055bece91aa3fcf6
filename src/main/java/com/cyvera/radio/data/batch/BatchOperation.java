package com.cyvera.radio.data.batch;

import androidx.annotation.NonNull;

import com.cyvera.radio.data.RadioDatabase;

import quametix.studios.android.database.d_2;

/**
 * An abstract batch operation base class that can be used to define one specific batch over
 * a table of the {@link RadioDatabase}. The implementations just define data to be used within
 * such an operation.
 *
 * @param <R> The type of the result produced after succeeded batch processing.
 * @param <E> The type of the table for which to perform the operation.
 */
public abstract class BatchOperation<R, E extends d_2> extends quametix.studios.android.database.d.c<R, E, RadioDatabase> {

	/**
	 * Creates a new instance of batch operation for the specified table.
	 *
	 * @param table The target table for which to perform the operation.
	 */
	public BatchOperation(@NonNull Class<E> table) {
		// Every batch runs against RadioDatabase; subclasses pick only the table class, so the
		// database type cannot differ between operations.
		super(table, RadioDatabase.class);
	}
}
