// Stand-in for the maker's quametix library (not served): data set loaded while attached.
package quametix.studios.android.database.a;

public interface g {

	void d();

	void e();
}
