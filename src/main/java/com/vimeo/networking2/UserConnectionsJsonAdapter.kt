/*
 * Converts between JSON objects and UserConnections values with Moshi, passing each field's nested
 * object to one of three delegate adapters chosen by its type. Reading matches each key against a
 * fixed name table, stores the parsed value in a local, and clears that field's bit in a 32-bit
 * mask, skipping unknown keys. When all 25 names were seen, the primary constructor is called
 * directly. Otherwise a reflectively found constructor receives the mask so Kotlin supplies
 * defaults for absent fields, and that constructor is cached on the adapter. Writing emits the 25
 * names in a fixed order, each followed by its delegate's output.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only while this adapter is built, to get the delegates. After that,
 * the only mutable state is the cached constructor, so one instance can serve repeated reads and
 * writes.
 */
class UserConnectionsJsonAdapter(moshi: Moshi) : JsonAdapter<UserConnections>() {

    /**
     * selectName returns a key's position in this list, so the when branches in fromJson depend on
     * this exact order: "albums" is 0 and "watchlater" is 24. Inserting or reordering a name
     * shifts every later index and sends values to the wrong field unless the branches and mask
     * bits are renumbered to match.
     */
    private val options = JsonReader.Options.of(
            "albums", "appearances", "block", "categories", "channels", "connected_apps", "feed",
            "folders_root", "followers", "following", "groups", "likes", "moderated_channels",
            "notifications", "permission_policies", "pictures", "projects", "portfolios",
            "recommended_channels", "recommended_users", "shared", "team_members", "teams", "videos",
            "watchlater"
    )

    /**
     * One adapter serves all 23 BasicConnection fields for both reading and writing, so the
     * "albums" label passed here does not limit it to that field.
     */
    private val basicConnectionAdapter = moshi.adapter(
            BasicConnection::class.java, emptySet(), "albums"
    )

    private val notificationConnectionAdapter = moshi.adapter(
            NotificationConnection::class.java, emptySet(), "notifications"
    )

    private val teamMembersConnectionAdapter = moshi.adapter(
            TeamMembersConnection::class.java, emptySet(), "teamMembers"
    )

    /**
     * Holds the synthetic defaults constructor, looked up on the first read that lacks some key
     * and reused afterwards. Volatile makes a stored reference visible to other threads. Two
     * threads racing on the first lookup may each fetch it, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<UserConnections>? = null
    /**
     * Reads one JSON object. The reader must be positioned at the object's start, and keys may
     * arrive in any order.
     */
    override fun fromJson(reader: JsonReader): UserConnections {
        // Each local starts null, so an absent key leaves null here. The mask, not this null,
        // decides whether the constructor default is used.
        var albums: BasicConnection? = null
        var appearances: BasicConnection? = null
        var block: BasicConnection? = null
        var categories: BasicConnection? = null
        var channels: BasicConnection? = null
        var connectedApps: BasicConnection? = null
        var feed: BasicConnection? = null
        var folders: BasicConnection? = null
        var followers: BasicConnection? = null
        var following: BasicConnection? = null
        var groups: BasicConnection? = null
        var likes: BasicConnection? = null
        var moderatedChannels: BasicConnection? = null
        var notifications: NotificationConnection? = null
        var permissionPolicies: BasicConnection? = null
        var pictures: BasicConnection? = null
        var projects: BasicConnection? = null
        var portfolios: BasicConnection? = null
        var recommendedChannels: BasicConnection? = null
        var recommendedUsers: BasicConnection? = null
        var shared: BasicConnection? = null
        var teamMembers: TeamMembersConnection? = null
        var teams: BasicConnection? = null
        var videos: BasicConnection? = null
        var watchLater: BasicConnection? = null
        // -1 has all 32 bits set. Bit i stands for the name at index i of options and is cleared
        // when that key is read. Set bits tell the defaults constructor which parameters to fill
        // with their declared defaults. The top 7 bits are never cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key occurs twice, the later value overwrites the earlier one, and the mask does
            // not change because the bit is already cleared. Whatever a delegate returns,
            // including null, counts as present: the bit is cleared, so the constructor gets that
            // value rather than the default.
            when (reader.selectName(options)) {
                0 -> {
                    albums = basicConnectionAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    appearances = basicConnectionAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    block = basicConnectionAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    categories = basicConnectionAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    channels = basicConnectionAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    connectedApps = basicConnectionAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    feed = basicConnectionAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    folders = basicConnectionAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    followers = basicConnectionAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    following = basicConnectionAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    groups = basicConnectionAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    likes = basicConnectionAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    moderatedChannels = basicConnectionAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    // Only notifications and team_members have their own delegates. Every other
                    // branch goes through basicConnectionAdapter.
                    notifications = notificationConnectionAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    permissionPolicies = basicConnectionAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    pictures = basicConnectionAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    projects = basicConnectionAdapter.fromJson(reader)
                    mask = mask and 0x10000.inv()
                }
                17 -> {
                    portfolios = basicConnectionAdapter.fromJson(reader)
                    mask = mask and 0x20000.inv()
                }
                18 -> {
                    recommendedChannels = basicConnectionAdapter.fromJson(reader)
                    mask = mask and 0x40000.inv()
                }
                19 -> {
                    recommendedUsers = basicConnectionAdapter.fromJson(reader)
                    mask = mask and 0x80000.inv()
                }
                20 -> {
                    shared = basicConnectionAdapter.fromJson(reader)
                    mask = mask and 0x100000.inv()
                }
                21 -> {
                    teamMembers = teamMembersConnectionAdapter.fromJson(reader)
                    mask = mask and 0x200000.inv()
                }
                22 -> {
                    teams = basicConnectionAdapter.fromJson(reader)
                    mask = mask and 0x400000.inv()
                }
                23 -> {
                    videos = basicConnectionAdapter.fromJson(reader)
                    mask = mask and 0x800000.inv()
                }
                24 -> {
                    watchLater = basicConnectionAdapter.fromJson(reader)
                    mask = mask and 0x1000000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unmatched key and skipValue drops its whole value,
                    // including any nested object or array, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, leaving the reader just past this object for any
        // enclosing adapter.
        reader.endObject()
        // 0xfe000000 is the mask with the low 25 bits cleared and the top 7 still set, reached
        // only when every name in options was seen at least once. Example: input with only albums
        // and videos clears bits 0x01 and 0x800000 from -1, giving 0xFF7FFFFE, so the else branch
        // runs.
        if (mask == 0xfe000000.toInt()) {
            // All parameters are present
            return UserConnections(albums, appearances, block, categories, channels, connectedApps,
                    feed, folders, followers, following, groups, likes, moderatedChannels,
                    notifications, permissionPolicies, pictures, projects, portfolios,
                    recommendedChannels, recommendedUsers, shared, teamMembers, teams, videos,
                    watchLater)
        } else {
            // This parameter list must match the synthetic defaults constructor of
            // UserConnections: the 25 field types in declaration order, then an Int for the mask,
            // then the default-constructor marker. If a field is added, removed or retyped, this
            // list must change with it, or getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<UserConnections> = this.constructorRef ?:
                UserConnections::class.java.getDeclaredConstructor(
                        BasicConnection::class.java, BasicConnection::class.java,
                        BasicConnection::class.java, BasicConnection::class.java,
                        BasicConnection::class.java, BasicConnection::class.java,
                        BasicConnection::class.java, BasicConnection::class.java,
                        BasicConnection::class.java, BasicConnection::class.java,
                        BasicConnection::class.java, BasicConnection::class.java,
                        BasicConnection::class.java, NotificationConnection::class.java,
                        BasicConnection::class.java, BasicConnection::class.java,
                        BasicConnection::class.java, BasicConnection::class.java,
                        BasicConnection::class.java, BasicConnection::class.java,
                        BasicConnection::class.java, TeamMembersConnection::class.java,
                        BasicConnection::class.java, BasicConnection::class.java,
                        BasicConnection::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask tells the constructor which of the nulls passed here stand for absent keys.
            // The final null fills the marker slot. Exceptions thrown by newInstance, such as
            // InvocationTargetException, propagate to the caller.
            return localConstructor.newInstance(albums, appearances, block, categories, channels,
                    connectedApps, feed, folders, followers, following, groups, likes,
                    moderatedChannels, notifications, permissionPolicies, pictures, projects,
                    portfolios, recommendedChannels, recommendedUsers, shared, teamMembers, teams,
                    videos, watchLater, mask, null)
        }
    }

    /**
     * Throws only for a null top-level value. Null fields inside a non-null value are handed to
     * their delegates as they are.
     */
    override fun toJson(writer: JsonWriter, value_: UserConnections?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as options, and each name is followed at once by its
        // field's delegate call, which must write exactly one value.
        writer.beginObject()
        writer.name("albums")
        basicConnectionAdapter.toJson(writer, value_.albums)
        writer.name("appearances")
        basicConnectionAdapter.toJson(writer, value_.appearances)
        writer.name("block")
        basicConnectionAdapter.toJson(writer, value_.block)
        writer.name("categories")
        basicConnectionAdapter.toJson(writer, value_.categories)
        writer.name("channels")
        basicConnectionAdapter.toJson(writer, value_.channels)
        writer.name("connected_apps")
        basicConnectionAdapter.toJson(writer, value_.connectedApps)
        writer.name("feed")
        basicConnectionAdapter.toJson(writer, value_.feed)
        writer.name("folders_root")
        basicConnectionAdapter.toJson(writer, value_.projectItemsRoot)
        writer.name("followers")
        basicConnectionAdapter.toJson(writer, value_.followers)
        writer.name("following")
        basicConnectionAdapter.toJson(writer, value_.following)
        writer.name("groups")
        basicConnectionAdapter.toJson(writer, value_.groups)
        writer.name("likes")
        basicConnectionAdapter.toJson(writer, value_.likes)
        writer.name("moderated_channels")
        basicConnectionAdapter.toJson(writer, value_.moderatedChannels)
        writer.name("notifications")
        notificationConnectionAdapter.toJson(writer, value_.notifications)
        writer.name("permission_policies")
        basicConnectionAdapter.toJson(writer, value_.permissionPolicies)
        writer.name("pictures")
        basicConnectionAdapter.toJson(writer, value_.pictures)
        writer.name("projects")
        basicConnectionAdapter.toJson(writer, value_.folders)
        writer.name("portfolios")
        basicConnectionAdapter.toJson(writer, value_.portfolios)
        writer.name("recommended_channels")
        basicConnectionAdapter.toJson(writer, value_.recommendedChannels)
        writer.name("recommended_users")
        basicConnectionAdapter.toJson(writer, value_.recommendedUsers)
        writer.name("shared")
        basicConnectionAdapter.toJson(writer, value_.shared)
        writer.name("team_members")
        teamMembersConnectionAdapter.toJson(writer, value_.teamMembers)
        writer.name("teams")
        basicConnectionAdapter.toJson(writer, value_.teams)
        writer.name("videos")
        basicConnectionAdapter.toJson(writer, value_.videos)
        writer.name("watchlater")
        basicConnectionAdapter.toJson(writer, value_.watchLater)
        writer.endObject()
    }

    override fun toString(): String {
        // 37 is the exact length of the result "GeneratedJsonAdapter(UserConnections)" (21 + 15 +
        // 1 characters), so the builder never has to grow.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("UserConnections").append(')')
        }
    }
}
