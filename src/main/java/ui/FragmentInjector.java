/*
 * Single-method injection hook, called from BaseHiltFragment on the first attach.
 */
package ui;

public interface FragmentInjector {
	void inject();
}
