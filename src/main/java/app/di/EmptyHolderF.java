/*
 * Stateless type with no members; case 10 of FragmentProvider.get creates instances of it.
 */
package app.di;

public final class EmptyHolderF {
}
