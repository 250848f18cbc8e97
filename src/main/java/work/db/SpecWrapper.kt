/*
 * Holds a single spec reference in a read-only property and adds no behavior of its own.
 */
package work.db

import spec.SpecReference

class SpecWrapper(val spec: SpecReference)
