/*
 * Navigation the register flow asks of its screen, carrying an Int destination.
 */
package registerui

sealed class RegisterNavEvent {
    data class Navigate(val destination: Int) : RegisterNavEvent()
}
