/*
 * Converts between JSON objects and KusKbArticle instances for Moshi, using adapters fetched once
 * from the supplied Moshi instance. fromJson reads keys by their index in a fixed options table
 * and keeps each decoded value in a local. It also builds a bit mask of which defaulted
 * constructor parameters were supplied. If every readable default was supplied, it calls the
 * ordinary constructor. Otherwise it calls a synthetic constructor, found by reflection and cached
 * in constructorRef, which fills in defaults for bits that are still set. toJson writes the same
 * sixteen keys in table order.
 */
package com.kustomer.core.models.kb

import com.kustomer.core.adapters.moshi.KusOptionalDate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```proguard
 * -if class com.kustomer.core.models.kb.KusKbArticle
 * -keepnames class com.kustomer.core.models.kb.KusKbArticle
 * -if class com.kustomer.core.models.kb.KusKbArticle
 * -keep class com.kustomer.core.models.kb.KusKbArticleJsonAdapter {
 *     public <init>(com.squareup.moshi.Moshi);
 * }
 * -keepnames class kotlin.jvm.internal.DefaultConstructorMarker
 * -keepclassmembers class com.kustomer.core.models.kb.KusKbArticle {
 *     public synthetic <init>(java.lang.String,java.lang.String,java.lang.String,java.lang.Object,java.lang.String,java.lang.String,boolean,com.kustomer.core.models.kb.KusKbArticle$KBArticleScope,java.lang.Long,long,java.lang.String,java.lang.String,java.lang.String,java.lang.String,java.lang.String,java.lang.String,java.lang.Object,int,kotlin.jvm.internal.DefaultConstructorMarker);
 * }
 * ```
 */
class KusKbArticleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KusKbArticle>() {
    /**
     * selectName returns an index into this table, and fromJson's when branches are numbered by
     * it, so entries cannot be reordered or inserted without renumbering those branches. The key
     * "article" feeds the articleId property, and toJson writes that same name back.
     */
    @Suppress("DEPRECATION")
    private val options = JsonReader.Options.of(
        "article",
        "title",
        "metaDescription",
        "htmlBody",
        "lang",
        "published",
        "scope",
        "updatedAt",
        "version",
        "kbUrl",
        "knowledgeBaseId",
        "slug",
        "hash",
        "articleUrl",
        "articleEmbeddedUrl",
        "rawJson",
    )

    /**
     * Shared by articleId, htmlBody, kbUrl, knowledgeBaseId, articleUrl and articleEmbeddedUrl.
     * The last argument only labels the lookup in Moshi's error reporting, so one label serves
     * every use.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "articleId",
    )

    /**
     * Used for title, lang, slug and hash. It yields null for a JSON null, which fromJson turns
     * into an unexpectedNull error because those properties are non-null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title",
    )

    /**
     * Decodes arbitrary JSON into plain values (maps, lists, strings, numbers, booleans) for
     * metaDescription and rawJson.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(
        Any::class.java,
        emptySet(),
        "metaDescription",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "published",
    )

    private val kBArticleScopeAdapter: JsonAdapter<KusKbArticle.KBArticleScope> = moshi.adapter(
        KusKbArticle.KBArticleScope::class.java,
        emptySet(),
        "scope",
    )

    /**
     * The KusOptionalDate qualifier makes Moshi pick the adapter registered for that annotation
     * instead of the plain Long one, so the Moshi instance must provide it. javaObjectType
     * requests a boxed Long so that null can be carried.
     */
    private val nullableLongAtKusOptionalDateAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            setOf(KusOptionalDate()),
            "updatedAt",
        )

    /**
     * Used only for version. A JSON null comes back as null here and is rejected in fromJson.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "version",
    )

    /**
     * The reflective constructor lookup is done by the first call that needs it and reused
     * afterwards. Volatile makes a value stored by one thread visible to the others. Two threads
     * racing on the first call may both look up and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<KusKbArticle>? = null

    /**
     * The capacity of 34 is exactly the length of GeneratedJsonAdapter(KusKbArticle).
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("KusKbArticle").append(')')
    }

    /**
     * The required keys are title, lang, version, slug and hash. Absent ones raise missingProperty
     * once the whole object has been read. Present-but-null ones, and a null published or scope,
     * raise unexpectedNull at once.
     */
    override fun fromJson(reader: JsonReader): KusKbArticle {
        var articleId: String? = null
        var title: String? = null
        var metaDescription: Any? = null
        var htmlBody: String? = null
        var lang: String? = null
        // Starts as false rather than null because the synthetic constructor takes a primitive
        // boolean, and reflection cannot unbox null when published is absent. While bit 6 stays
        // set, that false is ignored in favour of the default.
        var published: Boolean? = false
        var scope: KusKbArticle.KBArticleScope? = null
        var updatedAt: Long? = null
        var version: Long? = null
        var kbUrl: String? = null
        var knowledgeBaseId: String? = null
        var slug: String? = null
        var hash: String? = null
        var articleUrl: String? = null
        var articleEmbeddedUrl: String? = null
        var rawJson: Any? = null
        // One bit per constructor parameter; a cleared bit means a value with a default was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value of an unknown key are consumed, so the reader
                    // stays positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    articleId = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader,
                    )
                }

                2 -> {
                    metaDescription = nullableAnyAdapter.fromJson(reader)
                    // Bit numbers follow constructor parameter positions, not option indices.
                    // Parameter 0 has no JSON key, so metaDescription, at option 2, is parameter
                    // 3. The bit is cleared even for a JSON null, so an explicit null replaces the
                    // default. The same holds for articleUrl, articleEmbeddedUrl and rawJson.
                    mask0 = mask0 and (1 shl 3).inv()
                }

                3 -> {
                    htmlBody = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    lang = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lang",
                        "lang",
                        reader,
                    )
                }

                5 -> {
                    published = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "published",
                        "published",
                        reader,
                    )
                    mask0 = mask0 and (1 shl 6).inv()
                }

                6 -> {
                    scope = kBArticleScopeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "scope",
                        "scope",
                        reader,
                    )
                    mask0 = mask0 and (1 shl 7).inv()
                }

                7 -> {
                    // updatedAt has no mask bit, so when absent it reaches the constructor as null
                    // rather than as a default.
                    updatedAt = nullableLongAtKusOptionalDateAdapter.fromJson(reader)
                }

                8 -> {
                    version = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "version",
                        "version",
                        reader,
                    )
                }

                9 -> {
                    kbUrl = nullableStringAdapter.fromJson(reader)
                }

                10 -> {
                    knowledgeBaseId = nullableStringAdapter.fromJson(reader)
                }

                11 -> {
                    slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "slug",
                        "slug",
                        reader,
                    )
                }

                12 -> {
                    hash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hash",
                        "hash",
                        reader,
                    )
                }

                13 -> {
                    articleUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }

                14 -> {
                    articleEmbeddedUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }

                15 -> {
                    rawJson = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
            }
        }
        reader.endObject()
        // Every defaulted property that can be read was present, so the regular constructor suffices.
        if (mask0 == -114889) {
            // Worked value: -1 with bits 3, 6, 7, 14, 15 and 16 cleared is -1 -
            // (8+64+128+16384+32768+65536) = -114889. Bit 0 stays set, and this call omits that
            // parameter, so it gets its default here too. The casts hold because those bits are
            // cleared only after a non-null read.
            return KusKbArticle(
                articleId = articleId,
                title = title ?: throw Util.missingProperty("title", "title", reader),
                metaDescription = metaDescription,
                htmlBody = htmlBody,
                lang = lang ?: throw Util.missingProperty("lang", "lang", reader),
                published = published as Boolean,
                scope = scope as KusKbArticle.KBArticleScope,
                updatedAt = updatedAt,
                version = version ?: throw Util.missingProperty("version", "version", reader),
                kbUrl = kbUrl,
                knowledgeBaseId = knowledgeBaseId,
                slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
                hash = hash ?: throw Util.missingProperty("hash", "hash", reader),
                articleUrl = articleUrl,
                articleEmbeddedUrl = articleEmbeddedUrl,
                rawJson = rawJson,
            )
        }
        // Example: a payload with only the five required keys leaves mask0 at -1, so
        // metaDescription, published, scope, articleUrl, articleEmbeddedUrl and rawJson all take
        // defaults through this constructor. The parameter types must match the declaration
        // exactly, ending with the Int mask and the DefaultConstructorMarker.
        val localConstructor: Constructor<KusKbArticle> = this.constructorRef
            ?: KusKbArticle::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Any::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                KusKbArticle.KBArticleScope::class.java,
                Long::class.javaObjectType,
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Any::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Arguments are positional. The leading null fills parameter 0, which has no JSON key and
        // so always keeps bit 0 set. mask0 tells the constructor which slots to replace with
        // defaults, and the trailing null is the marker.
        return localConstructor.newInstance(
            null,
            articleId,
            title ?: throw Util.missingProperty("title", "title", reader),
            metaDescription,
            htmlBody,
            lang ?: throw Util.missingProperty("lang", "lang", reader),
            published,
            scope,
            updatedAt,
            version ?: throw Util.missingProperty("version", "version", reader),
            kbUrl,
            knowledgeBaseId,
            slug ?: throw Util.missingProperty("slug", "slug", reader),
            hash ?: throw Util.missingProperty("hash", "hash", reader),
            articleUrl,
            articleEmbeddedUrl,
            rawJson,
            mask0,
            null,
        )
    }

    /**
     * Writes every property under the key fromJson reads, in options order. Whether null-valued
     * keys actually appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: KusKbArticle?,
    ) {
        // A null article is rejected here, whereas wrapping the adapter with nullSafe writes JSON
        // null instead.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("article")
        nullableStringAdapter.toJson(writer, value_.articleId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("metaDescription")
        nullableAnyAdapter.toJson(writer, value_.metaDescription)
        writer.name("htmlBody")
        nullableStringAdapter.toJson(writer, value_.htmlBody)
        writer.name("lang")
        stringAdapter.toJson(writer, value_.lang)
        writer.name("published")
        booleanAdapter.toJson(writer, value_.published)
        writer.name("scope")
        kBArticleScopeAdapter.toJson(writer, value_.scope)
        writer.name("updatedAt")
        nullableLongAtKusOptionalDateAdapter.toJson(writer, value_.updatedAt)
        writer.name("version")
        longAdapter.toJson(writer, value_.version)
        writer.name("kbUrl")
        nullableStringAdapter.toJson(writer, value_.kbUrl)
        writer.name("knowledgeBaseId")
        nullableStringAdapter.toJson(writer, value_.knowledgeBaseId)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("hash")
        stringAdapter.toJson(writer, value_.hash)
        writer.name("articleUrl")
        nullableStringAdapter.toJson(writer, value_.articleUrl)
        writer.name("articleEmbeddedUrl")
        nullableStringAdapter.toJson(writer, value_.articleEmbeddedUrl)
        writer.name("rawJson")
        nullableAnyAdapter.toJson(writer, value_.rawJson)
        writer.endObject()
    }
}
