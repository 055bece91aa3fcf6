package quametix.studios.android.database.a;

// Stand-in for the maker's quametix library (not served): data set loaded while attached.

public interface g {

	void d();

	void e();
}
