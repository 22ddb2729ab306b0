/*
 * Moves a named course unit and its list of training node references through a Parcel. The list is
 * written as a count followed by each node's own parcel form. The CREATOR rebuilds it by reading
 * that count, then calling the node type's creator that many times.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class CourseShellUnit(
    val id: String,
    val name: String,
    val nodes: List<TrainingNodeRefModel> = emptyList()
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CourseShellUnit> {
        override fun createFromParcel(parcel: Parcel): CourseShellUnit {
            return CourseShellUnit(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                nodes = parcel.let {
                    // For two nodes the parcel holds 2 and then both nodes' fields, so the builder
                    // runs twice; a count of 0 yields an empty list.
                    val size = it.readInt()
                    List(size) { _ -> parcelableCreator<TrainingNodeRefModel>().createFromParcel(it) }
                }
            )
        }

        override fun newArray(size: Int): Array<CourseShellUnit?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(nodes.size)
        nodes.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0
}
