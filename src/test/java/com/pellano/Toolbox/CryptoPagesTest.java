/*
 * Drives the hashing, RC4 and Base64 pages the way a user would, through PageTest's start, click,
 * toast and clipboard helpers. Each test types into the page's input widget, taps its button, and
 * reads the output widget. It also checks the toast shown for missing input and the text the copy
 * button leaves on the clipboard.
 */
package com.pellano.Toolbox;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CryptoPagesTest extends PageTest {
    @Test
    public void md5EncryptActivityHashesCopiesAndAnswersEmptyInput() {
        Md5EncryptActivity page = start(Md5EncryptActivity.class);
        // Copy is tapped before anything is hashed, so it must fail with a toast rather than copy
        // an empty output.
        click(page.copyButton);
        assertEquals("复制失败( 。ớ ₃ờ)ھ\n加密一下试试？", toast());
        page.inputField.setText("hello");
        click(page.encryptButton);
        assertEquals("5d41402abc4b2a76b9719d911017c592", page.outputField.getText());
        // An empty input must only toast: the check below shows the earlier digest stays in the
        // output field.
        page.inputField.setText("");
        click(page.encryptButton);
        assertEquals("请输入需加密内容( ‘-ωก̀ )", toast());
        assertEquals("5d41402abc4b2a76b9719d911017c592", page.outputField.getText());
        click(page.copyButton);
        assertEquals("5d41402abc4b2a76b9719d911017c592", clipboard());
    }

    @Test
    public void md5PageHashesTheUtf8BytesAndCopies() {
        Md5Page page = start(Md5Page.class);
        page.inputEdit.setText("你好");
        click(page.encryptButton);
        // The expected digest is of the two characters' UTF-8 bytes, six bytes in all.
        assertEquals("7eca689f0d3389d9dea66ae112e5cfd7", page.outputEdit.getText());
        page.inputEdit.setText("");
        click(page.encryptButton);
        assertEquals("请输入需加密内容( ‘-ωก̀ )", toast());
        click(page.copyButton);
        assertEquals("7eca689f0d3389d9dea66ae112e5cfd7", clipboard());
    }

    @Test
    public void rc4PageEncryptsAsHexAndNeedsAPassword() {
        Rc4Page page = start(Rc4Page.class);
        page.inputEdit.setText("Plaintext");
        click(page.encryptButton);
        // Without a password the page toasts and writes nothing, leaving the output empty.
        assertEquals("请输入密码( ‘-ωก̀ )", toast());
        assertEquals("", page.outputEdit.getText());
        page.passwordEdit.setText("Key");
        click(page.encryptButton);
        // The nine plaintext bytes come back as nine cipher bytes, written as 18 lowercase hex
        // digits.
        assertEquals("bbf316e8d940af0ad3", page.outputEdit.getText());
        click(page.copyButton);
        assertEquals("bbf316e8d940af0ad3", clipboard());
    }

    @Test
    public void base64PageEncodesWithItsAlphabetAndCopies() {
        Base64Page page = start(Base64Page.class);
        page.inputEdit.setText("你好");
        click(page.encodeButton);
        // The six UTF-8 bytes of the two characters make exactly two 3-byte groups, so they encode
        // to 8 characters with no padding.
        assertEquals("5L2g5aW9", page.outputEdit.getText());
        click(page.copyButton);
        assertEquals("复制成功(*σ´∀`)σ", toast());
        assertEquals("5L2g5aW9", clipboard());
    }
}
