/*
 * Yields tracks in list order and expands each ImmerseBundle through its own iterator held in
 * inner; inner equals this while no bundle is open.
 */
package app.immerse

// Iterates over the tracks of a list, descending into nested bundles
class ItemIterator(val items: List<Track>): Iterator<Track> {

  var index = 0
  var inner: Iterator<Track> = this

  override fun next(): Track {
    if( inner != this ) {
      if (inner.hasNext()) return inner.next()
      else {
        index++
        inner = this
      }
    }

    return items[index].run {

      // The recursive next() then returns the bundle's first element.
      if( this is ImmerseBundle ) {
        inner = this.iterator()
        next()
      }  else{
        index++
        this
      }
    }
  }

  override fun hasNext(): Boolean =
    when {
      index >= items.size -> false
      index == items.size - 1 && inner != this -> inner.hasNext()
      else -> true
    }
}
