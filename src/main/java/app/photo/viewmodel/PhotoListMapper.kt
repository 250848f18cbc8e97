/*
 * Adapts a collector of photo lists to one of PhotoState by forwarding each state's photos.
 */
package app.photo.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import models.Photo
import photo.view.PhotoState

class PhotoListMapper(
    private val collector: FlowCollector<List<Photo>>,
) : FlowCollector<PhotoState> {
    override suspend fun emit(value: PhotoState) {
        collector.emit(value.photos)
    }
}
