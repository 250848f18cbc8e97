/*
 * Stateless type with no members; case 0 of FragmentProvider.get creates instances of it.
 */
package app.di;

public final class EmptyHolderA {
}
