/*
 * Declares no fields or methods, so it holds no bank data.
 */
package com.sq.entity;

public class BankInfoEntity {
}
