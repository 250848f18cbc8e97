/*
 * Supplies a ViewPager2 with two pages, a MirrorGalleryFragment at position 0 and an
 * ExternalGalleryFragment at position 1, each given the hosting fragment as its listener.
 */
package fragments

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.gallery.external.ExternalGalleryFragment
import gallerypager.GalleryPagerListener
import app.mirror.gallery.MirrorGalleryFragment

class GalleryPagerAdapter(
	fragment: Fragment,
) : FragmentStateAdapter(fragment) {

	/**
	 * The hosting fragment must implement GalleryPagerListener, or construction fails with
	 * IllegalStateException.
	 */
	private val host: GalleryPagerListener = (fragment as? GalleryPagerListener) ?: throw IllegalStateException()

	// Page position mapped to the factory of that page's fragment.
	private val fragmentFactories: Map<Int, () -> Fragment> = mapOf(
		0 to {
			MirrorGalleryFragment().apply { listener = this@GalleryPagerAdapter.host }
		},
		1 to {
			ExternalGalleryFragment().apply { listener = this@GalleryPagerAdapter.host }
		},
	)

	override fun getItemCount(): Int {
		return fragmentFactories.size
	}

	override fun createFragment(position: Int): Fragment {
		// getValue throws for any position without a factory, so only 0 and 1 are valid.
		val factory = fragmentFactories.getValue(position)
		return factory.invoke()
	}

}
