/*
 * Declares the hook through which a component injects an AddFrameDialog's members.
 */
package app.injection2;

public interface GeneratedInjector
{
	void inject(AddFrameDialog dialog);
}
