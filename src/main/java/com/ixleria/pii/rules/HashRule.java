package com.ixleria.pii.rules;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixleria.pii.errors.PiiException;
import com.ixleria.pii.model.PiiRuleDefinition;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import lombok.EqualsAndHashCode;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.HmacAlgorithms;

/**
 * Replaces the sensitive data with the hashed data based on the key.
 */
@EqualsAndHashCode(callSuper = false)
public class HashRule extends PiiRuleDefinition {

  /**
   * Used when the definition gives no "key": drawn at random once per process, so such rules give
   * the same hashes for the same input within a run, and no one can recompute them from the code.
   */
  private static final String DEFAULT_KEY = UUID.randomUUID().toString();
  private final String key;

  @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
  public HashRule(
      @JsonProperty("patterns") Set<String> patterns,
      @JsonProperty("tags") Set<String> tags,
      @JsonProperty("key") String key) {
    super(patterns, tags);
    // A definition without "key" gets the random key of this process
    this.key = key == null ? DEFAULT_KEY : key;
  }

  /**
   * Each non-null capture group is replaced by its hash, and text outside the groups is kept.
   */
  @Override
  public String applyPattern(String pattern, Pattern regexPattern) {
    StringBuilder sb = new StringBuilder();
    Matcher matcher = regexPattern.matcher(pattern);
    int last = 0;
    while (matcher.find()) {
      for (int i = 1; i <= matcher.groupCount(); i++) {
        if (matcher.group(i) != null && matcher.start(i) >= last) {
          sb.append(pattern, last, matcher.start(i));
          sb.append(hash(matcher.group(i)));
          last = matcher.end(i);
        }
      }
    }
    sb.append(pattern, last, pattern.length());
    return sb.toString();
  }

  @Override
  public String applyJsonPath(String pattern) {
    // The whole value is the replace target, so the result is always the 64-character hex digest,
    // even for an empty value.
    return pattern.replace(pattern, hash(pattern));
  }

  /** HMAC SHA 256 */
  private String hash(String value) {
    // A new Mac is built on every call, because a Mac instance keeps state between updates.
    try {
      Mac sha256Hmac = Mac.getInstance(HmacAlgorithms.HMAC_SHA_256.getName());
      sha256Hmac.init(
          new SecretKeySpec(
              key.getBytes("UTF-8"),
              HmacAlgorithms.HMAC_SHA_256.toString()));
      // HMAC-SHA256 gives 32 bytes, hex-encoded to 64 lowercase characters; equal input and key
      // always give equal output.
      return new String(Hex.encodeHex(sha256Hmac.doFinal(value.getBytes("UTF-8"))));
    } catch (NoSuchAlgorithmException e) {
      throw new PiiException("HmacSHA256 not supported", e);
    } catch (InvalidKeyException e) {
      throw new PiiException("Invalid key", e);
    } catch (UnsupportedEncodingException e) {
      throw new PiiException("UTF-8 encoding not supported", e);
    }
  }
}
