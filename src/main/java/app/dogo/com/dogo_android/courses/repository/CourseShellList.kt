/*
 * Gives an OwnedCache of course shell model lists its own named type.
 */
package app.dogo.com.dogo_android.courses.repository

import app.dogo.com.dogo_android.util.OwnedCache
import app.dogo.externalmodel.model.responses.CourseShellModel

class CourseShellList : OwnedCache<List<CourseShellModel>>()
