/*
 * Checks helpers that need little or no database: URL building from configuration, the
 * userId@sectionId converter and property editor, pay-type URIs, signed Alipay order strings and
 * file utilities. Each test builds its own input and checks the output directly. The Alipay test
 * makes a fresh key pair so it can verify the signatures itself.
 */
package com.zenviren

import com.alipay.api.DefaultAlipayClient
import com.alipay.api.internal.util.AlipaySignature
import com.zenviren.converter.CourseSectionCallbackConverter
import com.zenviren.converter.CourseSectionCallbackPropertyEditorSupport
import com.zenviren.entity.enums.PayType
import com.zenviren.entity.po.CourseSectionCallback
import com.zenviren.util.activityPay
import com.zenviren.util.courseSectionPay
import com.zenviren.util.image.createTempFile
import com.zenviren.util.image.fast
import com.zenviren.util.image.getTempDirOnly
import com.zenviren.util.image.mimeType
import com.zenviren.util.image.toBase64
import com.zenviren.util.image.toByte
import com.zenviren.util.image.toFile
import com.zenviren.util.livePay
import com.zenviren.util.livePay1
import com.zenviren.util.rebatePay
import com.rpframework.core.json.FailException
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.core.convert.ConversionFailedException
import org.springframework.core.convert.ConversionService
import java.io.File
import java.net.URLDecoder
import java.security.KeyPairGenerator
import java.util.Base64

class PlainJobsTest : ContextTest() {
    @Autowired lateinit var config: Config
    @Autowired lateinit var conversionService: ConversionService

    @Test
    fun `payment URLs are built from the apiHost setting`() {
        assertEquals("http://localhost:8080/api/json/page/pay/unify/pay/success/A1", config.unifyPaySuccessPageUrl("A1"))
        assertEquals("http://localhost:8080/api/json/page/pay/recharge/complete/callback/A1/ALI_PAY", config.rechargePayCallbackUrl("A1", PayType.ALI_PAY))
        assertEquals("http://localhost:8080", config.apiHostNo)
        assertEquals("/api/json/payment/callback", config.paymentCallback)
    }

    @Test
    fun `the context reads userId@sectionId text`() {
        // The part before @ is the user id and the part after it is the section id.
        val callback = conversionService.convert("12@34", CourseSectionCallback::class.java)
        assertEquals(CourseSectionCallback(courseSectionId = 34, userId = 12), callback)
        val editor = CourseSectionCallbackPropertyEditorSupport().apply { asText = "12@34" }
        // The property editor parses the same text into an equal value.
        assertEquals(callback, editor.value)
    }

    @Test
    fun `callback text with one part or none fails`() {
        val e = assertThrows<ConversionFailedException> { conversionService.convert("12", CourseSectionCallback::class.java) }
        // The converter's own exception reaches the caller wrapped in ConversionFailedException,
        // and its message is found on the cause.
        assertEquals("参数数量错误", e.cause!!.message)
        assertEquals("参数为空", assertThrows<RuntimeException> { CourseSectionCallbackConverter().convert(null) }.message)
        val editor = CourseSectionCallbackPropertyEditorSupport().apply { asText = null }
        // Unlike the converter, the editor takes null text without failing and leaves the value
        // null.
        assertEquals(null, editor.value)
    }

    @Test
    fun `pay types map to URIs`() {
        assertEquals("ali_pay", PayType.ALI_PAY.getUri())
        assertEquals("we_chat", PayType.WE_CHAT.getUri())
        // BALANCE and UNION_PAY have no URI and fail.
        assertThrows<FailException> { PayType.BALANCE.getUri() }
        assertThrows<FailException> { PayType.UNION_PAY.getUri() }
    }

    @Test
    fun `alipay order strings are signed with the caller's key`() {
        // A fresh 2048-bit RSA pair: the private key signs through the client, and the public key
        // checks the result.
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val publicKey = Base64.getEncoder().encodeToString(keys.public.encoded)
        val client = DefaultAlipayClient("http://localhost/gateway.do", "2021000000000001",
            Base64.getEncoder().encodeToString(keys.private.encoded), "json", "UTF-8", publicKey, "RSA2")
        val orders = mapOf(
            "学费" to livePay1("n", client, 12.5F, "T1", true), "拼团学费" to livePay1("n", client, 12.5F, "T1", false),
            "直播课程购买" to livePay("n", client, 12.5F, "T1"), "第一节" to courseSectionPay("n", client, 12.5F, "T1", "第一节"),
            "活动报名服务费" to activityPay("n", client, 12.5F, "T1"), "返利" to rebatePay("n", client, 12.5F, "T1", "返利"))
        for ((subject, resp) in orders) {
            // The order string is made of &-joined key=value pairs with URL-encoded values;
            // decoding them gives the map that rsaCheckV2 verifies.
            val params = resp.data!!.split("&").associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            assertTrue(AlipaySignature.rsaCheckV2(params, publicKey, "UTF-8", "RSA2"))
            val content = params.getValue("biz_content")
            // 12.5F is written as the string "12.5" in biz_content.
            assertTrue(content.contains("\"total_amount\":\"12.5\"") && content.contains("\"subject\":\"$subject\""), content)
            assertTrue(content.contains("\"out_trade_no\":\"T1\""), content)
        }
    }

    @Test
    fun `file helpers`() {
        assertEquals("image/png", File("a.png").mimeType)
        assertEquals("application/octet-stream", File("a").mimeType)
        val text = File("x").fast("hello")
        val png = createTempFile("png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val dir = getTempDirOnly()
        try {
            assertEquals("hello", String(text.toByte(2)))
            // The bytes 1, 2, 3 encode as "AQID"; the default form adds a data URI prefix with the
            // file's mime type.
            assertEquals("data:image/png;base64,AQID", png.toBase64())
            assertEquals("AQID", png.toBase64(false))
            // No open descriptor of this process still points at the png, so the calls above left
            // no stream open; reading /proc/self/fd works only on Linux.
            assertTrue(File("/proc/self/fd").listFiles()!!.none { it.canonicalPath == png.canonicalPath })
            assertEquals("hello", text.inputStream().toFile().readText())
            assertTrue(dir.isDirectory)
        } finally {
            // Cleanup runs even when an assertion fails; the directory is removed only if it is
            // empty.
            listOf(text, png, dir).forEach { it.delete() }
        }
    }
}
