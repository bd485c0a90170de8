package com.ec.ke.shen;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class ListTypeToken extends TypeToken<List<Object>> {
}
